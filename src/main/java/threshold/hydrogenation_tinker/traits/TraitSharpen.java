/*
 * Adds a leveled stat bonus when the modifier is applied. If the tool tag already has a positive
 * Defense, it gains Defense and Toughness. If the tool stats have a positive attack, it gains
 * attack and speed and is written back with setToolTag. Every bonus scales with the level read
 * from modifierTag.
 */
package threshold.hydrogenation_tinker.traits;

import net.minecraft.nbt.NBTTagCompound;

import slimeknights.tconstruct.library.modifiers.ModifierNBT;
import slimeknights.tconstruct.library.tools.ToolNBT;
import slimeknights.tconstruct.library.utils.TagUtil;
import slimeknights.tconstruct.library.utils.TinkerUtil;

import threshold.hydrogenation_tinker.utils.TraitAutoRegister;

/**
 * 类似于尖锐
 * 增加防具属性
 * 增加武器的攻击力和攻速
 */

public class TraitSharpen extends TraitAutoRegister

{
    public TraitSharpen()
    {
        //name color maxLevel value
        super("sharpen", 0x63BD74, 5, 0);
    }

    @Override
    public void applyEffect(NBTTagCompound rootCompound, NBTTagCompound modifierTag)
    {
        // Returns before any stat changes, and before super.applyEffect, when the root compound
        // already reports this trait.
        if (TinkerUtil.hasTrait(rootCompound, identifier))
        {
            return;
        }

        NBTTagCompound armor = TagUtil.getToolTag(rootCompound);
        ToolNBT tool = TagUtil.getToolStats(rootCompound);
        int level = ModifierNBT.readTag(modifierTag).level;
        // For level 3: Defense +1.5 and Toughness +0.75 here, then attack +3 and speed +0.6 below.
        if (armor.func_74760_g("Defense") > 0)
        {
            armor.func_74776_a("Defense", armor.func_74760_g("Defense") + 0.5f * level);
            armor.func_74776_a("Toughness", armor.func_74760_g("Toughness") + 0.25f * level);

        }
        if (tool.attack > 0)
        {
            tool.attack += level;
            tool.speed += 0.2 * level;
            TagUtil.setToolTag(rootCompound, tool.get());

        }

        super.applyEffect(rootCompound, modifierTag);
    }
}
