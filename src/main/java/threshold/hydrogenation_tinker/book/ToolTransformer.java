/*
 * Adds the energy_stick's page to the tools section and links it from that section's first page.
 * addTool appends a "tool" page read from the section's own source, loads it, then adds a listing
 * entry named after the tool.
 */
package threshold.hydrogenation_tinker.book;

import slimeknights.mantle.client.book.data.BookData;
import slimeknights.mantle.client.book.data.PageData;
import slimeknights.mantle.client.book.data.SectionData;
import slimeknights.tconstruct.library.book.content.ContentListing;
import slimeknights.tconstruct.library.book.sectiontransformer.SectionTransformer;
import slimeknights.tconstruct.library.tools.ToolCore;

import threshold.hydrogenation_tinker.Hydrogenation_tinker;

public class ToolTransformer extends SectionTransformer {

	public ToolTransformer() {
		super("tools");
	}

	@Override
	public void transform(BookData bookData, SectionData sectionData) {
		addTool(sectionData, Hydrogenation_tinker.Items.energy_stick,"tools/energy_tool.json");
	}

	public static void addTool(SectionData sectionData,ToolCore core,String page_name){
		PageData page = new PageData();
		page.source = sectionData.source;
		page.parent = sectionData;
		page.type = "tool";
		page.data = page_name;
		sectionData.pages.add(page);
		page.load();
		// Requires the section's first page to hold a ContentListing; any other content makes this
		// cast throw.
		ContentListing listing = (ContentListing)sectionData.pages.get(0).content;
		listing.addEntry(core.getLocalizedName(),page);
	}
}
