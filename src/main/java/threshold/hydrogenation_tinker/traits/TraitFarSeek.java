/*
 * Keeps SpyglassHandler's usage state in step with item use on the client. On each tick of the
 * local player it checks whether the item the player is currently using has this trait, then
 * starts or stops the handler. SpyglassHandler.activeHand is the shared flag that makes these
 * calls fire only on changes: a start is sent only while it is null and a stop only while it is
 * set. The stop also plays a sound at the player's position.
 */
package threshold.hydrogenation_tinker.traits;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.SoundEvents;
import net.minecraft.util.EnumHand;
import net.minecraft.util.SoundCategory;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import threshold.hydrogenation_tinker.SpyglassHandler;
import threshold.hydrogenation_tinker.utils.TraitAutoRegister;

public class TraitFarSeek extends TraitAutoRegister
{
    public TraitFarSeek()
    {
        super("far_seek", 0x000000);
        MinecraftForge.EVENT_BUS.register(this);
    }
    
    @SideOnly(Side.CLIENT)
    @SubscribeEvent
    public void onUpdate(TickEvent.PlayerTickEvent event)
    {
        
        // PlayerTickEvent fires for every player the client ticks, so other players are ignored
        // and only the local player drives the state.
        if (event.player != Minecraft.func_71410_x().field_71439_g)return;
        
        if (isToolWithTrait(event.player.func_184607_cu()))
        {
            // The null check keeps repeated ticks of the same use from restarting the handler.
            if (SpyglassHandler.activeHand == null)
            {
                // The hand passed on is the one holding the item being used.
                EnumHand hand = event.player.func_184600_cs();
                SpyglassHandler.updateItemUsage(true, hand);
            }
        } else
        {
            // A stop is sent only once after use ends, because updateItemUsage(false, null)
            // presumably clears activeHand; the sound plays only on that change.
            if (SpyglassHandler.activeHand != null)
            {
                SpyglassHandler.updateItemUsage(false, null);
                playStopUsingSound(event.player);
            }
        }
        
    }
    
    @SideOnly(Side.CLIENT)
    private void playStopUsingSound(EntityLivingBase player)
    {
        if (player instanceof EntityPlayer)
        {
            EntityPlayer entityPlayer = (EntityPlayer) player;
            // The sound plays at the player's current coordinates in the player's world, at volume
            // and pitch 1.
            entityPlayer.field_70170_p.func_184148_a(entityPlayer, entityPlayer.field_70165_t, entityPlayer.field_70163_u, entityPlayer.field_70161_v, SoundEvents.field_187638_cR, SoundCategory.PLAYERS, 1.0F, 1.0F);

        }
    }
}
