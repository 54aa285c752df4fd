// Stand-in for Tinkers' Construct's Modifier: a registered modifier with recipe items and aspects, applied into tool NBT.
package slimeknights.tconstruct.library.modifiers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import net.minecraft.client.resources.I18n;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

import slimeknights.mantle.util.RecipeMatchRegistry;
import slimeknights.tconstruct.library.TinkerRegistry;
import slimeknights.tconstruct.library.utils.TagUtil;
import slimeknights.tconstruct.library.utils.TinkerUtil;

public abstract class Modifier extends RecipeMatchRegistry implements IModifier {
    public final String identifier;
    protected final List<ModifierAspect> aspects = new LinkedList<>();

    public Modifier(String identifier) {
        this(identifier, true);
    }

    // Plain modifiers register themselves; traits pass register=false and are registered by their owner.
    protected Modifier(String identifier, boolean register) {
        this.identifier = identifier;
        if (register) TinkerRegistry.registerModifier(this);
    }

    @Override
    public String getIdentifier() {
        return identifier;
    }

    protected void addAspects(ModifierAspect... aspects) {
        Collections.addAll(this.aspects, aspects);
    }

    @Override
    public String getLocalizedName() {
        return I18n.func_135052_a("modifier." + identifier + ".name");
    }

    @Override
    public String getLocalizedDesc() {
        return I18n.func_135052_a("modifier." + identifier + ".desc");
    }

    /**
     * Writes a level above 1 as digits, so level 3 gives "Name 3", where Tinkers' shows a Roman
     * numeral.
     */
    @Override
    public String getTooltip(NBTTagCompound modifierTag, boolean detailed) {
        int level = ModifierNBT.readTag(modifierTag).level;
        return level > 1 ? getLocalizedName() + " " + level : getLocalizedName();
    }

    @Override
    public List<String> getExtraInfo(ItemStack tool, NBTTagCompound modifierTag) {
        return new ArrayList<>();
    }

    @Override
    public boolean isHidden() {
        return false;
    }

    /**
     * Checks only the aspects and canApplyCustom; Tinkers' also refuses a modifier that cannot go
     * together with those already on the tool.
     */
    @Override
    public boolean canApply(ItemStack stack, ItemStack original) throws TinkerGuiException {
        for (ModifierAspect aspect : aspects)
            if (!aspect.canApply(stack, original)) return false;
        return canApplyCustom(stack);
    }

    protected boolean canApplyCustom(ItemStack stack) throws TinkerGuiException {
        return true;
    }

    @Override
    public void apply(ItemStack stack) {
        NBTTagCompound root = TagUtil.getTagSafe(stack);
        apply(root);
        stack.func_77982_d(root);
    }

    // Runs the aspects and updateNBT on this modifier's tag in the Modifiers list, stores it, then applies the effect.
    @Override
    public void apply(NBTTagCompound root) {
        NBTTagList list = TagUtil.getModifiersTagList(root);
        int index = TinkerUtil.getIndexInCompoundList(list, identifier);
        NBTTagCompound tag = index >= 0 ? list.func_150305_b(index) : new NBTTagCompound();
        tag.func_74778_a("identifier", identifier);
        for (ModifierAspect aspect : aspects) aspect.updateNBT(root, tag);
        updateNBT(tag);
        if (index >= 0) list.func_150304_a(index, tag);
        else list.func_74742_a(tag);
        TagUtil.setModifiersTagList(root, list);
        applyEffect(root, tag);
    }

    @Override
    public void updateNBT(NBTTagCompound modifierTag) {
    }

    @Override
    public void applyEffect(NBTTagCompound rootCompound, NBTTagCompound modifierTag) {
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + identifier + "}";
    }
}
