// Stand-in for Tinkers' Construct's TinkerUtil: lookups over a tool's materials, modifiers and traits.
package slimeknights.tconstruct.library.utils;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

import slimeknights.tconstruct.library.TinkerRegistry;
import slimeknights.tconstruct.library.materials.Material;
import slimeknights.tconstruct.library.tinkering.Category;
import slimeknights.tconstruct.library.traits.ITrait;

public final class TinkerUtil {
    private TinkerUtil() {
    }

    public static List<Material> getMaterialsFromTagList(NBTTagList list) {
        List<Material> materials = new ArrayList<>();
        for (int i = 0; i < list.func_74745_c(); i++) materials.add(TinkerRegistry.getMaterial(list.func_150307_f(i)));
        return materials;
    }

    public static int getIndexInList(NBTTagList list, String value) {
        for (int i = 0; i < list.func_74745_c(); i++)
            if (value.equals(list.func_150307_f(i))) return i;
        return -1;
    }

    public static int getIndexInCompoundList(NBTTagList list, String identifier) {
        for (int i = 0; i < list.func_74745_c(); i++)
            if (identifier.equals(list.func_150305_b(i).func_74779_i("identifier"))) return i;
        return -1;
    }

    // The modifier's live tag in the tool's Modifiers list, or a new empty one.
    public static NBTTagCompound getModifierTag(ItemStack stack, String identifier) {
        return getModifierTag(TagUtil.getTagSafe(stack), identifier);
    }

    public static NBTTagCompound getModifierTag(NBTTagCompound root, String identifier) {
        NBTTagList list = TagUtil.getModifiersTagList(root);
        int index = getIndexInCompoundList(list, identifier);
        return index >= 0 ? list.func_150305_b(index) : new NBTTagCompound();
    }

    public static boolean hasTrait(NBTTagCompound root, String identifier) {
        return root != null && getIndexInList(TagUtil.getTraitsTagList(root), identifier) >= 0;
    }

    public static boolean hasModifier(NBTTagCompound root, String identifier) {
        return root != null && getIndexInCompoundList(TagUtil.getModifiersTagList(root), identifier) >= 0;
    }

    // The tool's registered traits in the order of its Traits list.
    public static List<ITrait> getTraitsOrdered(ItemStack stack) {
        List<ITrait> traits = new ArrayList<>();
        NBTTagList list = TagUtil.getTraitsTagList(stack);
        for (int i = 0; i < list.func_74745_c(); i++) {
            ITrait trait = TinkerRegistry.getTrait(list.func_150307_f(i));
            if (trait != null) traits.add(trait);
        }
        return traits;
    }

    public static boolean hasCategory(NBTTagCompound root, Category category) {
        return getIndexInList(TagUtil.getTagListSafe(TagUtil.getBaseTag(root), Tags.BASE_CATEGORIES, 8), category.name) >= 0;
    }
}
