/*
 * On each update, an ItemEnergyTool in state 2 repairs itself in proportion to this trait's level.
 * Every full 20 levels repair one point for certain, and the remainder gives a chance of one more
 * point.
 */
package threshold.hydrogenation_tinker.traits;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

import slimeknights.tconstruct.library.utils.ToolHelper;

import threshold.hydrogenation_tinker.Items.ItemEnergyTool;
import threshold.hydrogenation_tinker.utils.TraitAutoRegister;
import threshold.hydrogenation_tinker.utils.Utils;

public class TraitEnergyRestore extends TraitAutoRegister
{
    public TraitEnergyRestore()
    {
        super("energy_restore", 0x63bd74, 1, 0);
    }

    @Override
    public void onUpdate(ItemStack tool, World world, Entity entity, int itemSlot, boolean isSelected)
    {
        if (!(tool.func_77973_b() instanceof ItemEnergyTool))
            return;
        if (ItemEnergyTool.getState(tool) != 2)
            return;
        int level = Utils.getLevel(tool,this);
        // Example: level 45 leaves a remainder of 5, so 2 points are repaired for certain and
        // there is a 25% chance of a third.
        int left = level % 20;
        if (level - left > 0)
        {
            if (entity instanceof EntityLivingBase)
            {
                ToolHelper.healTool(tool,(level-left)/20,(EntityLivingBase) entity);
            }
            else
            {
                // Holders that are not living entities bypass ToolHelper, and the damage value is
                // lowered directly instead.
                tool.func_77964_b(tool.func_77952_i()-(level-left)/20);
            }
        }
        if (Math.random() < left/20.0f)
        {
            if (entity instanceof EntityLivingBase)
            {
                ToolHelper.healTool(tool,1,(EntityLivingBase) entity);
            }
            else
            {
                tool.func_77964_b(tool.func_77952_i()-1);
            }
        }
    }
}
