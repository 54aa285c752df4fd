/*
 * Fills a book section from a list of {page type, data path, label key} entries. It appends a
 * listing page titled from book.hydrogenation_tinker.<title>.title, then one page per entry loaded
 * from the hydrogenation_tinker:book repository, each linked from that listing.
 */
package threshold.hydrogenation_tinker.book;

import java.util.List;

import net.minecraft.client.resources.I18n;

import slimeknights.mantle.client.book.data.BookData;
import slimeknights.mantle.client.book.data.PageData;
import slimeknights.mantle.client.book.data.SectionData;
import slimeknights.mantle.client.book.repository.FileRepository;
import slimeknights.tconstruct.library.book.content.ContentListing;
import slimeknights.tconstruct.library.book.sectiontransformer.SectionTransformer;

public class DataTransformer extends SectionTransformer {

	/**
	 * Each array needs at least three elements; any further ones are ignored.
	 */
	public transient List<String[]> names;
	public String title;

	public DataTransformer(List<String[]> names,String section_name,String title) {
		super(section_name);
		this.names = names;
		this.title = title;
	}

	@Override
	public void transform(BookData bookData, SectionData sectionData) {
		ContentListing menu = new ContentListing();
		PageData menu_page = new PageData();
		menu.title = I18n.func_135052_a("book.hydrogenation_tinker." + title + ".title");
		menu_page.name = title;
		menu_page.source = sectionData.source;
		menu_page.parent = sectionData;
		menu_page.content = menu;
		sectionData.pages.add(menu_page);
		for (String[] item:names){

			// Shorter entries are skipped, getting neither a page nor a listing link.
			if(item.length < 3)
				continue;
			PageData page = new PageData();
			page.source = new FileRepository("hydrogenation_tinker:book");
			page.parent = sectionData;
			page.type = item[0];
			page.data = item[1];
			sectionData.pages.add(page);
			page.load();
			// The label comes from the book's strings when that key exists there, else the key is
			// passed through I18n.
			if(sectionData.parent.strings.containsKey(item[2])){
				menu.addEntry(sectionData.parent.strings.get(item[2]),page);
			}else {
				menu.addEntry(I18n.func_135052_a(item[2]),page);
			}
		}
		// The listing page is loaded only after all of its entries have been added.
		menu_page.load();
	}
}
