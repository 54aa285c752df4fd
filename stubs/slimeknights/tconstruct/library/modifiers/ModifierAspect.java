// Stand-in for Tinkers' Construct's ModifierAspect: one check/NBT-update piece of a modifier, and the common aspects.
package slimeknights.tconstruct.library.modifiers;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

import slimeknights.tconstruct.library.utils.TagUtil;
import slimeknights.tconstruct.library.utils.TinkerUtil;

public abstract class ModifierAspect {
    protected final IModifier parent;

    public ModifierAspect(IModifier parent) {
        this.parent = parent;
    }

    public abstract boolean canApply(ItemStack stack, ItemStack original) throws TinkerGuiException;

    public abstract void updateNBT(NBTTagCompound root, NBTTagCompound modifierTag);

    static boolean present(ItemStack tool, IModifier modifier) {
        return TinkerUtil.getIndexInCompoundList(TagUtil.getModifiersTagList(tool), modifier.getIdentifier()) >= 0;
    }

    // Uses up one free modifier slot and counts it as used.
    static void useFreeModifier(NBTTagCompound root) {
        NBTTagCompound stats = TagUtil.getToolTag(root);
        stats.func_74768_a("FreeModifiers", stats.func_74762_e("FreeModifiers") - 1);
        TagUtil.setToolTag(root, stats);
        TagUtil.setBaseModifiersUsed(root, TagUtil.getBaseModifiersUsed(root) + 1);
    }

    static void checkFreeModifier(ItemStack tool) throws TinkerGuiException {
        if (TagUtil.getToolTag(tool).func_74762_e("FreeModifiers") < 1)
            throw new TinkerGuiException("Not enough free modifiers");
    }

    /** Writes the identifier and color into the modifier tag. */
    public static class DataAspect extends ModifierAspect {
        private final int color;

        public DataAspect(IModifier parent, int color) {
            super(parent);
            this.color = color;
        }

        @Override
        public boolean canApply(ItemStack stack, ItemStack original) {
            return true;
        }

        @Override
        public void updateNBT(NBTTagCompound root, NBTTagCompound modifierTag) {
            ModifierNBT data = ModifierNBT.readTag(modifierTag);
            data.identifier = parent.getIdentifier();
            data.color = color;
            data.write(modifierTag);
        }
    }

    /** The modifier can be applied only once; the first application takes a free modifier slot. */
    public static class SingleAspect extends ModifierAspect {
        public SingleAspect(IModifier parent) {
            super(parent);
        }

        @Override
        public boolean canApply(ItemStack stack, ItemStack original) throws TinkerGuiException {
            // The refusal messages in this stub are fixed English text; Tinkers' builds them from
            // translation keys.
            if (present(original, parent)) throw new TinkerGuiException("Already applied: " + parent.getLocalizedName());
            checkFreeModifier(original);
            return true;
        }

        @Override
        public void updateNBT(NBTTagCompound root, NBTTagCompound modifierTag) {
            if (ModifierNBT.readTag(modifierTag).level == 0) {
                useFreeModifier(root);
                ModifierNBT data = ModifierNBT.readTag(modifierTag);
                data.level = 1;
                data.write(modifierTag);
            }
        }
    }

    /** Levels up to maxLevel; each level needs countPerLevel applications; the first takes a free modifier slot. */
    public static class MultiAspect extends ModifierAspect {
        private final int color;
        private final int maxLevel;
        private final int countPerLevel;

        public MultiAspect(IModifier parent, int color, int maxLevel, int countPerLevel) {
            super(parent);
            this.color = color;
            this.maxLevel = maxLevel;
            this.countPerLevel = Math.max(1, countPerLevel);
        }

        @Override
        public boolean canApply(ItemStack stack, ItemStack original) throws TinkerGuiException {
            ModifierNBT.IntegerNBT data = ModifierNBT.readInteger(TinkerUtil.getModifierTag(original, parent.getIdentifier()));
            if (data.current >= maxLevel * countPerLevel) throw new TinkerGuiException("Maximum level reached: " + parent.getLocalizedName());
            if (!present(original, parent)) checkFreeModifier(original);
            return true;
        }

        @Override
        public void updateNBT(NBTTagCompound root, NBTTagCompound modifierTag) {
            ModifierNBT.IntegerNBT data = ModifierNBT.readInteger(modifierTag);
            if (data.current == 0 && data.level == 0) useFreeModifier(root);
            data.identifier = parent.getIdentifier();
            data.color = color;
            data.current++;
            data.max = countPerLevel;
            data.level = Math.min(maxLevel, 1 + (data.current - 1) / countPerLevel);
            data.write(modifierTag);
        }
    }
}
