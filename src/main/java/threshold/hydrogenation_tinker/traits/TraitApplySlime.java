/*
 * A slimeball consumed as a modifier is turned into slime shield. Each slimeball raises the trait
 * level by one through AspectAddSlime, and canApply refuses it when the shield has no room left.
 * On the next server-side update, onUpdate removes the trait's entry from both the modifiers list
 * and the traits list. It then adds level × 50 to the shield through TraitOverSlime.
 */
package threshold.hydrogenation_tinker.traits;

import java.util.Objects;

import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.world.World;

import slimeknights.tconstruct.library.modifiers.ModifierAspect;
import slimeknights.tconstruct.library.modifiers.ModifierNBT;
import slimeknights.tconstruct.library.modifiers.TinkerGuiException;
import slimeknights.tconstruct.library.traits.ITrait;
import slimeknights.tconstruct.library.utils.TagUtil;

import threshold.hydrogenation_tinker.utils.TraitAutoRegister;
import threshold.hydrogenation_tinker.utils.Utils;

public class TraitApplySlime extends TraitAutoRegister
{
    public TraitApplySlime()
    {
        super("apply_slime", 0xffff, 99999, 1);
        // Removes whatever aspects the superclass constructor added, so AspectAddSlime alone
        // decides whether a slimeball can be applied.
        aspects.clear();
        addAspects(new AspectAddSlime(this));
        addItem("slimeball");
    }
    
    @Override
    public String getTooltip (final NBTTagCompound modifierTag, final boolean detailed)
    {
        ModifierNBT.IntegerNBT nbt = ModifierNBT.readInteger(modifierTag);
        // The tooltip shows the shield the pending level will give; level 3 displays "+150".
        return getLocalizedName() + "+" + nbt.level * 50;
    }
    
    @Override
    public void onUpdate(final ItemStack tool, final World world, final Entity entity, final int itemSlot, final boolean isSelected)
    {
        super.onUpdate(tool, world, entity, itemSlot, isSelected);
        if (world.field_72995_K)
        {
            return;
        }
    
        NBTTagList tagList = TagUtil.getModifiersTagList(tool);
    
        NBTTagList traitNames = TagUtil.getTraitsTagList(tool);
    
        int index = -1;
        int level = 0;
        // If several entries match, the last one wins, and only that single entry is removed on
        // this update.
        for (int i = 0; i < tagList.func_74745_c(); i++)
        {
            if (tagList.func_179238_g(i) instanceof NBTTagCompound)
            {
                NBTTagCompound got = tagList.func_150305_b(i);
                ModifierNBT tag = ModifierNBT.readTag(got);
                if (Objects.equals(tag.identifier, this.identifier))
                {
                    index = i;
                    level = tag.level;
                }
            }
        }
        // When no entry matched, level stays 0, so the setShield call below leaves the shield as
        // it was.
        if (index >= 0)
        {
            tagList.func_74744_a(index);
        }
    
        index = -1;
        for (int i = 0; i < traitNames.func_74745_c(); i++)
        {
            String name = traitNames.func_150307_f(i);
            if (name.equals(this.identifier))
            {
                index = i;
            }
        }
        if (index >= 0)
        {
            traitNames.func_74744_a(index);
        }
        
        // Example: level 2 adds 100 to the current shield.
        TraitOverSlime.setShield(tool, TraitOverSlime.getShield(tool) + level * 50);
    }

    protected static class AspectAddSlime extends ModifierAspect
    {
        public AspectAddSlime(TraitApplySlime trait)
        {
            super(trait);
        }

        @Override
        public boolean canApply(final ItemStack newStack, final ItemStack original) throws TinkerGuiException
        {
            int empty = TraitOverSlime.getShieldLimit(original) - TraitOverSlime.getShield(original);
            int level = Utils.getLevel(newStack, (ITrait) parent);
            // Adding 49 rounds the free space up to whole 50s, so level may reach ceil(empty/50).
            // Example: a limit of 200 and a shield of 120 leave 80 free; level 2 gives 129 ≥ 100
            // and is allowed, while level 3 needs 150 and is refused.
            return empty + 49 >= level * 50;
        }

        @Override
        public void updateNBT(final NBTTagCompound root, final NBTTagCompound modifierTag)
        {
            ModifierNBT data = ModifierNBT.readTag(modifierTag);
            // Each application adds exactly one level, whatever the level was before.
            data.level += 1;
            data.write(modifierTag);
        }
    }
}
