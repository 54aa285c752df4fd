/*
 * On the server, a tool carrying this trait that is held by a player repairs its damage with Forge
 * Energy taken from the player's main inventory. Each point of damage costs FE_PER_CHARGE FE, and
 * storages are drained in slot order until the cost is covered.
 */
package threshold.hydrogenation_tinker.traits;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import net.minecraftforge.energy.CapabilityEnergy;
import net.minecraftforge.energy.IEnergyStorage;

import threshold.hydrogenation_tinker.utils.TraitAutoRegister;

public class TraitEnergyTransfer extends TraitAutoRegister
{
    /**
     * FE needed to remove one point of damage.
     */
    public static final int FE_PER_CHARGE = 5;
    public TraitEnergyTransfer()
    {
        super("energy_transfer", 0x63bd74);
    }
    
    @Override
    public void onUpdate(final ItemStack tool, final World world, final Entity player, final int itemSlot, final boolean isSelected)
    {
        super.onUpdate(tool, world, player, itemSlot, isSelected);
        if (world.field_72995_K)
        {
            return;
        }
        
        if (!(player instanceof EntityPlayer))
        {
            return;
        }
        
        if (tool.func_77952_i() > 0)
        {
            // Example: damage 4 needs 20 FE.
            int need = tool.func_77952_i() * FE_PER_CHARGE;
            int got = 0;
            for (ItemStack stack : ((EntityPlayer) player).field_71071_by.field_70462_a)
            {
                IEnergyStorage storage = stack.getCapability(CapabilityEnergy.ENERGY, null);
                if (storage == null)
                    continue;
                //至多能拿出来
                int amount = storage.extractEnergy(need,true);
                // The amount is rounded down to a whole number of charges, so a storage offering
                // 13 FE gives only 10 and no partial point is paid for.
                if (amount % FE_PER_CHARGE > 0)
                    amount -= amount % FE_PER_CHARGE;
                //真消耗
                storage.extractEnergy(amount, false);
                //更新
                need -= amount;
                got += amount;
                // Draining stops once enough energy has been collected.
                if (need <= 0)
                    break;
            }
            // Only fully paid points are repaired; collecting 15 of the 20 FE needed lowers damage
            // from 4 to 1.
            tool.func_77964_b(tool.func_77952_i() - got / FE_PER_CHARGE);
        }
    }
}
