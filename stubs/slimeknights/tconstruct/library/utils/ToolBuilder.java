// Stand-in for Tinkers' Construct's ToolBuilder: adds traits to a tool's NBT and rebuilds a tool's stats.
package slimeknights.tconstruct.library.utils;

import java.util.List;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

import slimeknights.tconstruct.library.TinkerRegistry;
import slimeknights.tconstruct.library.materials.Material;
import slimeknights.tconstruct.library.modifiers.IModifier;
import slimeknights.tconstruct.library.tinkering.TinkersItem;
import slimeknights.tconstruct.library.traits.ITrait;

public final class ToolBuilder {
    private ToolBuilder() {
    }

    // A new trait gets its modifier tag written (updateNBTforTrait with the color) and stored in Modifiers; an existing
    // tag is kept as it is. Then the trait's effect is applied.
    public static void addTrait(NBTTagCompound root, ITrait trait, int color) {
        NBTTagList list = TagUtil.getModifiersTagList(root);
        int index = TinkerUtil.getIndexInCompoundList(list, trait.getIdentifier());
        NBTTagCompound tag = index >= 0 ? list.func_150305_b(index) : new NBTTagCompound();
        if (index < 0) {
            trait.updateNBTforTrait(tag, color);
            list.func_74742_a(tag);
            TagUtil.setModifiersTagList(root, list);
        }
        trait.applyEffect(root, tag);
    }

    // Recomputes the stats from the materials (keeping Broken); the Modifiers and trait lists start empty, the
    // material traits are added again, then every other registered modifier is applied again with its tag.
    public static void rebuildTool(NBTTagCompound root, TinkersItem tool) {
        List<Material> materials = TinkerUtil.getMaterialsFromTagList(TagUtil.getBaseMaterialsTagList(root));
        boolean broken = TagUtil.getToolTag(root).func_74767_n(Tags.BROKEN);
        NBTTagCompound stats = tool.buildTag(materials);
        if (broken) stats.func_74757_a(Tags.BROKEN, true);
        TagUtil.setToolTag(root, stats);
        root.func_74782_a(Tags.TOOL_DATA_ORIG, stats.func_74737_b());
        NBTTagList old = TagUtil.getModifiersTagList(root);
        TagUtil.setModifiersTagList(root, new NBTTagList());
        TagUtil.setTraitsTagList(root, new NBTTagList());
        tool.addMaterialTraits(root, materials);
        for (int i = 0; i < old.func_74745_c(); i++) {
            NBTTagCompound tag = old.func_150305_b(i);
            IModifier modifier = TinkerRegistry.getModifier(tag.func_74779_i("identifier"));
            NBTTagList list = TagUtil.getModifiersTagList(root);
            if (modifier == null || TinkerUtil.getIndexInCompoundList(list, modifier.getIdentifier()) >= 0) continue;
            list.func_74742_a(tag);
            TagUtil.setModifiersTagList(root, list);
            modifier.applyEffect(root, tag);
        }
    }
}
