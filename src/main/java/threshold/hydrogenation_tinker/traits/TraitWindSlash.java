/*
 * Launches a burst of wind slashes when a player's attack charge is high enough. A left click on
 * empty air sends a PacketSwing, flagged with whether the main hand was used, to the server. A
 * melee hit calls onSwing from damage(). On the server, onSwing spawns 30 EntityWindSlash entities
 * at the user's position with staggered delays, each carrying a tenth of the tool's actual attack.
 */
package threshold.hydrogenation_tinker.traits;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import slimeknights.tconstruct.library.utils.ToolHelper;

import threshold.hydrogenation_tinker.Entity.EntityWindSlash;
import threshold.hydrogenation_tinker.Hydrogenation_tinker;
import threshold.hydrogenation_tinker.network.PacketSwing;
import threshold.hydrogenation_tinker.utils.ITraitHandlerSwing;
import threshold.hydrogenation_tinker.utils.TraitAutoRegister;

public class TraitWindSlash extends TraitAutoRegister implements ITraitHandlerSwing {



    public TraitWindSlash()
    {
        super("wind_slash", 0x63BD74);
        // The LeftClickEmpty handler needs this registration. That Forge event fires on the
        // client, so the handler only forwards the swing as a packet.
        MinecraftForge.EVENT_BUS.register(this);
    }


    @SubscribeEvent
    public void swing(PlayerInteractEvent.LeftClickEmpty event)
    {
        Hydrogenation_tinker.network.sendToServer(new PacketSwing(event.getHand() == EnumHand.MAIN_HAND));
    }

    @Override
    public float damage(ItemStack tool, EntityLivingBase player, EntityLivingBase target, float damage, float newDamage, boolean isCritical) {
        // Only a player's hit swings. At exactly 0.95 this returns early, even though onSwing
        // itself accepts 0.95.
        if(!(player instanceof EntityPlayer) || ((EntityPlayer)player).func_184825_o(0.5F) <= 0.95) return super.damage(tool, player, target, damage, newDamage, isCritical);
        // The damage value is never changed: both branches return the superclass result.
        onSwing(player,tool);
        return super.damage(tool, player, target, damage, newDamage, isCritical);
    }
    @Override
    public void onSwing(EntityLivingBase user, ItemStack tool) {
        if (user.func_130014_f_().field_72995_K) return;

        // The same 0.95 threshold applies when onSwing is called directly, and the user is cast
        // to EntityPlayer without a check.
        if (!(((EntityPlayer)user).func_184825_o(0.5F) >= 0.95F))return;


        for(int i=0;i<20;i++) {
            // With an actual attack of 20, each slash is given 2.0.
            EntityWindSlash slash = new EntityWindSlash(user.func_130014_f_(), user.field_70165_t, user.field_70163_u, user.field_70161_v, ToolHelper.getActualAttack(tool) * 0.1F, user);
            // Delay values step by 2: 0 to 38 here and 0 to 18 in the second loop.
            slash.setDelay(i * 2);
            // Only the 20 slashes from this loop set yellow; the 10 from the next loop leave it
            // unset.
            slash.yellow=true;
            user.func_130014_f_().func_72838_d(slash);
        }

        // This loop's delays of 0 to 18 repeat the first loop's first ten values, so each of those
        // delays is shared by two slashes.
        for(int i=0;i<10;i++) {
            EntityWindSlash slash = new EntityWindSlash(user.func_130014_f_(), user.field_70165_t, user.field_70163_u, user.field_70161_v, ToolHelper.getActualAttack(tool) * 0.1F, user);
            slash.setDelay(i * 2);
            user.func_130014_f_().func_72838_d(slash);
        }

    }


}
