/*
 * Adds to the hydrogenation_tinker section one page for every registered material that has
 * ShardData, with icon-list menu pages linking to them. transform first counts those materials so
 * ContentPageIconList can size the menu, links the first menu page from the section's opening
 * listing, then walks the materials again in the same order, building each page and its icon link.
 * Each material page lists, per stats type in its ShardData, the material's traits for that type,
 * using the stored NBT to build modifier tooltips.
 */
package threshold.hydrogenation_tinker.book;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.client.resources.I18n;
import net.minecraft.nbt.NBTBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

import slimeknights.mantle.client.book.data.BookData;
import slimeknights.mantle.client.book.data.PageData;
import slimeknights.mantle.client.book.data.SectionData;
import slimeknights.mantle.client.book.data.element.ImageData;
import slimeknights.mantle.client.gui.book.GuiBook;
import slimeknights.mantle.client.gui.book.element.BookElement;
import slimeknights.mantle.client.gui.book.element.ElementImage;
import slimeknights.mantle.client.gui.book.element.ElementItem;
import slimeknights.mantle.client.gui.book.element.ElementText;
import slimeknights.mantle.client.gui.book.element.SizedBookElement;
import slimeknights.tconstruct.library.TinkerRegistry;
import slimeknights.tconstruct.library.book.TinkerPage;
import slimeknights.tconstruct.library.book.content.ContentListing;
import slimeknights.tconstruct.library.book.content.ContentPageIconList;
import slimeknights.tconstruct.library.book.sectiontransformer.SectionTransformer;
import slimeknights.tconstruct.library.materials.IMaterialStats;
import slimeknights.tconstruct.library.materials.Material;
import slimeknights.tconstruct.library.modifiers.ModifierTrait;
import slimeknights.tconstruct.library.traits.ITrait;

import threshold.hydrogenation_tinker.materials.ShardData;
import threshold.hydrogenation_tinker.utils.ITraitFlexibleOnMaterial;

public class SpecialMaterial extends SectionTransformer {

	public static final String SECTION_NAME="hydrogenation_tinker";

	public SpecialMaterial(){
		super(SECTION_NAME);
	}

	@Override
	public void transform(BookData bookData, SectionData sectionData) {
		// This count must use the same filter as the page loop below, so the menu has room for
		// every link.
		int count = 0;
		for(Material material:TinkerRegistry.getAllMaterials()){
			if(material == null)
				continue;
			if(ShardData.hasData(material))
				count ++;
		}
		List<ContentPageIconList> menu = ContentPageIconList.getPagesNeededForItemCount(count,sectionData, I18n.func_135052_a("book.hydrogenation_tinker.special_material.title"));
		if(!menu.isEmpty()){
			// This assumes the icon pages are the last menu.size() pages. The first page's listing
			// links to the first of them, but only if some page comes before them and the first
			// page is a listing.
			if(sectionData.pages.size() > menu.size() && sectionData.pages.get(0).content instanceof ContentListing){
				PageData data = sectionData.pages.get(0);
				ContentListing list = (ContentListing) data.content;
				list.addEntry(
						I18n.func_135052_a("book.hydrogenation_tinker.special_material.title"),
						 sectionData.pages.get(sectionData.pages.size() - menu.size())
				);
			}
		}
		// Index of the menu page now taking links; it only moves forward, so menus fill in
		// material order.
		int at_page = 0;
		for(Material material:TinkerRegistry.getAllMaterials()){
			if(material == null)
				continue;
			if(!ShardData.hasData(material))
				continue;
			PageData page = new PageData();
			page.parent = sectionData;
			page.type = SECTION_NAME;
			// The content is set directly and no source is assigned.
			page.data = "no-load";
			page.content = new MaterialPageWithSpecialTrait(material);
			sectionData.pages.add(page);
			page.load();
			SizedBookElement icon;
			// Materials without a representative item show the missing-image icon.
			if(material.getRepresentativeItem() != null){
				icon = new ElementItem(0, 0, 1f, material.getRepresentativeItem());
			}else {
				icon = new ElementImage(ImageData.MISSING);
			}
			// advance to the next icon page once the current one is full
			for(;!menu.get(at_page).addLink(icon,material.getLocalizedNameColored(),page);at_page++){
			}
		}
	}

	/**
	 * Book page for one material; build shows only the title when data is null or has no entries.
	 */
	public static class MaterialPageWithSpecialTrait extends TinkerPage{

		public transient String material_name;
		public Material material;
		public ShardData data;

		public MaterialPageWithSpecialTrait(Material material) {
			super();
			material_name = material.getLocalizedName();
			this.material = material;
			data = ShardData.getDataSafe(material);
		}

		/**
		 * @inheritDoc<br>
		 * ShardData.loaded Map["StateName",Map["TraitName",NBTBase]]
		 */
		@Override
		public void build(BookData bookData, ArrayList<BookElement> list, boolean rightSide) {
			addTitle(list, material.getLocalizedNameColored(), true);

			// Each stats line sits 20 units below the previous one, so three entries are placed at
			// y 30, 50 and 70.
			int y = 30;
			if(data == null || data.loaded.isEmpty())
				return;
			StringBuilder builder;
			for (Map.Entry<String, Map<String, NBTBase>> entry:data.loaded.entrySet()){
				builder = new StringBuilder();
				IMaterialStats stats = material.getStats(entry.getKey());
				if(stats != null){
					builder.append(stats.getLocalizedName()).append(':');
				} else {
					builder.append(I18n.func_135052_a("book.hydrogenation_tinker.default"));
				}
				// A stats type with no stored trait data gets no line, and its label is dropped.
				if(entry.getValue().isEmpty())
					continue;
				for(ITrait trait:material.getAllTraitsForStats(entry.getKey())){
					if(trait instanceof ModifierTrait){
						// nbt is null when nothing is stored under this trait's identifier, which
						// falls through to the plain name.
						NBTBase nbt = entry.getValue().get(trait.getIdentifier());
						// Flexible traits store a list that ITraitFlexibleOnMaterial.toCompound
						// turns into the compound the tooltip reads.
						if(trait instanceof ITraitFlexibleOnMaterial && nbt instanceof NBTTagList){
							builder.append(((ModifierTrait) trait).getTooltip(ITraitFlexibleOnMaterial.toCompound((NBTTagList) nbt),false));
						}else if(nbt instanceof NBTTagCompound) {
							builder.append(((ModifierTrait) trait).getTooltip((NBTTagCompound) nbt, false));
						}else {
							builder.append(trait.getLocalizedName());
						}
					}else {
						builder.append(trait.getLocalizedName());
					}
					builder.append(" ");
				}
				// Each line reads the stats name and a colon, or the default text, then each
				// trait's text followed by a space.
				list.add(new ElementText(10,y,GuiBook.PAGE_WIDTH - 10,GuiBook.PAGE_HEIGHT / 5,builder.toString()));
				y += 20;
			}
		}
	}
}
