// Stand-in for Tinkers' Construct's TagUtil: reads and writes the parts of a tool's NBT.
package slimeknights.tconstruct.library.utils;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

import slimeknights.tconstruct.library.tools.ToolNBT;

public final class TagUtil {
    private TagUtil() {
    }

    // The stack's own tag, or a new detached one.
    public static NBTTagCompound getTagSafe(ItemStack stack) {
        if (stack == null || stack.func_190926_b() || stack.func_77978_p() == null) return new NBTTagCompound();
        return stack.func_77978_p();
    }

    public static NBTTagCompound getTagSafe(NBTTagCompound tag, String key) {
        return tag == null ? new NBTTagCompound() : tag.func_74775_l(key);
    }

    public static NBTTagList getTagListSafe(NBTTagCompound tag, String key, int type) {
        return tag == null ? new NBTTagList() : tag.func_150295_c(key, type);
    }

    public static NBTTagCompound getBaseTag(NBTTagCompound root) {
        return getTagSafe(root, Tags.BASE_DATA);
    }

    public static void setBaseTag(NBTTagCompound root, NBTTagCompound tag) {
        root.func_74782_a(Tags.BASE_DATA, tag);
    }

    public static NBTTagList getBaseMaterialsTagList(NBTTagCompound root) {
        return getTagListSafe(getBaseTag(root), Tags.BASE_MATERIALS, 8);
    }

    public static int getBaseModifiersUsed(NBTTagCompound root) {
        return getBaseTag(root).func_74762_e(Tags.BASE_USED_MODIFIERS);
    }

    public static void setBaseModifiersUsed(NBTTagCompound root, int count) {
        NBTTagCompound base = getBaseTag(root);
        base.func_74768_a(Tags.BASE_USED_MODIFIERS, count);
        setBaseTag(root, base);
    }

    public static NBTTagCompound getToolTag(ItemStack stack) {
        return getToolTag(getTagSafe(stack));
    }

    public static NBTTagCompound getToolTag(NBTTagCompound root) {
        return getTagSafe(root, Tags.TOOL_DATA);
    }

    public static void setToolTag(NBTTagCompound root, NBTTagCompound tag) {
        if (root != null) root.func_74782_a(Tags.TOOL_DATA, tag);
    }

    public static ToolNBT getToolStats(ItemStack stack) {
        return new ToolNBT(getToolTag(stack));
    }

    public static ToolNBT getToolStats(NBTTagCompound root) {
        return new ToolNBT(getToolTag(root));
    }

    public static NBTTagList getModifiersTagList(ItemStack stack) {
        return getModifiersTagList(getTagSafe(stack));
    }

    public static NBTTagList getModifiersTagList(NBTTagCompound root) {
        return getTagListSafe(root, Tags.TOOL_MODIFIERS, 10);
    }

    public static void setModifiersTagList(ItemStack stack, NBTTagList list) {
        NBTTagCompound root = getTagSafe(stack);
        setModifiersTagList(root, list);
        stack.func_77982_d(root);
    }

    public static void setModifiersTagList(NBTTagCompound root, NBTTagList list) {
        root.func_74782_a(Tags.TOOL_MODIFIERS, list);
    }

    public static NBTTagList getTraitsTagList(ItemStack stack) {
        return getTraitsTagList(getTagSafe(stack));
    }

    public static NBTTagList getTraitsTagList(NBTTagCompound root) {
        return getTagListSafe(root, Tags.TOOL_TRAITS, 8);
    }

    public static void setTraitsTagList(ItemStack stack, NBTTagList list) {
        NBTTagCompound root = getTagSafe(stack);
        setTraitsTagList(root, list);
        stack.func_77982_d(root);
    }

    public static void setTraitsTagList(NBTTagCompound root, NBTTagList list) {
        root.func_74782_a(Tags.TOOL_TRAITS, list);
    }
}
