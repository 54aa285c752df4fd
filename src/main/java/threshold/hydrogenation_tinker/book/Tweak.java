/*
 * Builds the tweak section through DataTransformer from one text page and five modifier pages,
 * then links the tweak listing from the section's first page when that page is a listing.
 */
package threshold.hydrogenation_tinker.book;

import java.util.Arrays;
import java.util.List;

import net.minecraft.client.resources.I18n;

import slimeknights.mantle.client.book.data.BookData;
import slimeknights.mantle.client.book.data.PageData;
import slimeknights.mantle.client.book.data.SectionData;
import slimeknights.mantle.client.book.data.content.PageContent;
import slimeknights.tconstruct.library.book.content.ContentListing;

public class Tweak extends DataTransformer {

	public static final String SECTION_NAME = "hydrogenation_tinker";
	public static final List<String[]> NAMES = Arrays.asList(
			new String[]{"text","tweak/feature.json","Feature"},
			new String[]{"modifier","tweak/flying_sword.json","modifier.hytic_flying_sword.name"},
			new String[]{"modifier","tweak/potion_energy.json","modifier.hytic_potion_energy.name"},
			new String[]{"modifier","tweak/over_slime.json","modifier.hytic_over_slime.name"},
			new String[]{"modifier","tweak/container_field.json","modifier.hytic_container.name"},
			new String[]{"modifier","tweak/flexible_field.json","modifier.hytic_flexible_field.name"}
	);

	public Tweak() {
		super(NAMES,SECTION_NAME,"tweak");
	}

	@Override
	public void transform(BookData bookData, SectionData sectionData) {
		super.transform(bookData, sectionData);
		PageContent data = sectionData.pages.get(0).content;
		// If the section was empty beforehand, page 0 is the tweak listing itself.
		if(data instanceof ContentListing){
			// All six entries have three elements, so the parent added the listing and then six
			// pages; with two pages before, the listing sits at index 2, the section ends with 9
			// pages, and 9 - 6 - 1 = 2.
			PageData page = sectionData.pages.get(sectionData.pages.size() - NAMES.size() - 1);//first pages is menu
			((ContentListing) data).addEntry(
					I18n.func_135052_a("book.hydrogenation_tinker.tweak.title"),
					page
			);
		}
	}

}
