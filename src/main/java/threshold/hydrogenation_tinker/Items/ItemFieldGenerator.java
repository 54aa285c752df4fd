/*
 * Defines a Tinkers' tool part, registered as hydrogenation_tinker:field_generator, that neither
 * casting nor part crafting may produce. Its tooltip adds text for the field type found in the
 * material's "hydrogenation_tinker:field" stats after the base lines. Both the number of extra
 * lines and each line come from language keys built from the type's identifier.
 */
package threshold.hydrogenation_tinker.Items;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.resources.I18n;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

import slimeknights.tconstruct.library.materials.IMaterialStats;
import slimeknights.tconstruct.library.materials.Material;
import slimeknights.tconstruct.library.tools.ToolPart;

import threshold.hydrogenation_tinker.materials.MaterialStateField;
import threshold.hydrogenation_tinker.utils.ITraitFieldType;

/**
*   ItemFieldGenerator
* --不同材料不同工具的场域会有所不同，能量剑的生成器实际上也有场域的属性
*   此类Item是用于能量剑的生成器，一般不给予SubItem，使用Material赋予材质类型
*/

public class ItemFieldGenerator extends ToolPart {

	public ItemFieldGenerator() {
		// The part's cost is Material.VALUE_Ingot.
		super(Material.VALUE_Ingot);

		setRegistryName("hydrogenation_tinker","field_generator");
		func_77655_b("hydrogenation_tinker.field_generator");
	}

	@Override
	public boolean canBeCasted()
	{
		return false;
	}
	@Override
	public boolean canBeCrafted()
	{
		return false;
	}

	@Override
	public void func_77624_a(ItemStack stack, @Nullable World worldIn, List<String> tooltip, ITooltipFlag flagIn) {
		super.func_77624_a(stack,worldIn,tooltip,flagIn);

		IMaterialStats state = getMaterial(stack).getStats("hydrogenation_tinker:field");
		// A material without field stats gets two warning lines instead of field text.
		if(state == null){
			tooltip.add("This material has some problem about field type.");
			tooltip.add("Contact sam or modder add this material.");
			return;
		}
		ITraitFieldType type = ((MaterialStateField)state).type;
		if(type == null){
			return;
		}
		int rows;
		int i = 1;
		// If the text under field_type.<id>.count is not an integer, parsing throws and no rows
		// are added.
		try {
			rows = Integer.parseInt(I18n.func_135052_a("field_type." + type.getIdentifier() + ".count"));

		}catch (Exception ex){
			return;
		}
		// Rows are numbered from 1, so a count of 3 adds .row1, .row2 and .row3, while zero or a
		// negative count adds nothing.
		for(;i < rows + 1;i++){
			tooltip.add(I18n.func_135052_a("field_type." + type.getIdentifier() + ".row" + i));
		}
	}
}
