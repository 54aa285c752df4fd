// Stand-in for Tinkers' Construct's ToolPart: a part item storing its material id in the stack tag.
package slimeknights.tconstruct.library.tools;

import java.util.List;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

import slimeknights.tconstruct.library.TinkerRegistry;
import slimeknights.tconstruct.library.materials.Material;
import slimeknights.tconstruct.library.tinkering.PartMaterialType;
import slimeknights.tconstruct.library.utils.TagUtil;

/**
 * This stub keeps the plain item display name for every material; in Tinkers' Construct a part's
 * name includes its material, as in Iron Pick Head.
 */
public class ToolPart extends Item implements IToolPart {
    protected final int cost;

    public ToolPart(int cost) {
        this.cost = cost;
        func_77627_a(true);
    }

    @Override
    public int getCost() {
        return cost;
    }

    @Override
    public Material getMaterial(ItemStack stack) {
        return TinkerRegistry.getMaterial(TagUtil.getTagSafe(stack).func_74779_i("Material"));
    }

    @Override
    public boolean canUseMaterial(Material material) {
        for (ToolCore tool : TinkerRegistry.getTools())
            for (PartMaterialType pmt : tool.getRequiredComponents())
                if (pmt.isValidItem(this) && pmt.isValidMaterial(material)) return true;
        return false;
    }

    @Override
    public boolean hasUseForStat(String stat) {
        for (ToolCore tool : TinkerRegistry.getTools())
            for (PartMaterialType pmt : tool.getRequiredComponents())
                if (pmt.isValidItem(this) && pmt.usesStat(stat)) return true;
        return false;
    }

    @Override
    public boolean canBeCasted() {
        return true;
    }

    @Override
    public boolean canBeCrafted() {
        return true;
    }

    @Override
    public ItemStack getItemstackWithMaterial(Material material) {
        ItemStack stack = new ItemStack(this);
        NBTTagCompound tag = new NBTTagCompound();
        tag.func_74778_a("Material", material.getIdentifier());
        stack.func_77982_d(tag);
        return stack;
    }

    @Override
    public void func_77624_a(ItemStack stack, World worldIn, List<String> tooltip, ITooltipFlag flagIn) {
        Material material = getMaterial(stack);
        if (material != Material.UNKNOWN) tooltip.add(material.getLocalizedName());
    }
}
