// Stand-in for Tinkers' Construct's ModifierTrait: a trait that is also an applicable modifier (registered by its owner).
package slimeknights.tconstruct.library.modifiers;

import net.minecraft.nbt.NBTTagCompound;

import slimeknights.tconstruct.library.traits.AbstractTrait;

public class ModifierTrait extends AbstractTrait {
    protected final int maxLevel;

    public ModifierTrait(String identifier, int color) {
        this(identifier, color, 0, 0);
    }

    public ModifierTrait(String identifier, int color, int maxLevel, int countPerLevel) {
        super(identifier, color);
        this.maxLevel = maxLevel;
        if (maxLevel > 0) addAspects(new ModifierAspect.MultiAspect(this, color, maxLevel, countPerLevel));
        else addAspects(new ModifierAspect.SingleAspect(this), new ModifierAspect.DataAspect(this, color));
    }

    @Override
    public String getTooltip(NBTTagCompound modifierTag, boolean detailed) {
        if (maxLevel <= 1) return getLocalizedName();
        return super.getTooltip(modifierTag, detailed);
    }
}
