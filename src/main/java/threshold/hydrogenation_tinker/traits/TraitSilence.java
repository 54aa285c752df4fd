/*
 * Runs two separate effects from Forge events. On a server-side player tick, a potion effect is
 * applied when func_184587_cr holds and the stack from func_184614_ca has a positive level of this
 * trait. On a Tinkers' projectile launch, the projectile's velocity is scaled by the shooter's
 * armor level of this trait.
 */
package threshold.hydrogenation_tinker.traits;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.MobEffects;
import net.minecraft.potion.PotionEffect;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import slimeknights.tconstruct.library.events.ProjectileEvent;

import threshold.hydrogenation_tinker.utils.TraitAutoRegister;
import threshold.hydrogenation_tinker.utils.Utils;

public class TraitSilence extends TraitAutoRegister
{
    public TraitSilence() {
        super("silence", 0x63BD74);
        MinecraftForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void onLivingTick(LivingEvent.LivingUpdateEvent event) {
        World world = event.getEntityLiving().func_130014_f_();
        EntityLivingBase entity = event.getEntityLiving();
        if(!world.field_72995_K && entity instanceof EntityPlayer) {
            EntityPlayer player = (EntityPlayer) entity;
            // The 20-tick effect at amplifier 3 is re-applied on every tick while both conditions
            // hold.
            if (player.func_184587_cr() && Utils.getLevel(player.func_184614_ca(), this) > 0)
                player.func_70690_d(new PotionEffect(MobEffects.field_76429_m, 20, 3));
        }
    }

    @SubscribeEvent
    public void onTinkerShoot(ProjectileEvent.OnLaunch event) {
        if(event.shooter != null && event.projectileEntity != null) {
            int level = Utils.getTotalArmorLevel(event.shooter, this);
            // Each level multiplies all three velocity components by 1.1, so the gain compounds:
            // level 2 gives 1.21 times and level 3 about 1.331 times.
            for(int i=0;i<level;i++) {
                event.projectileEntity.field_70159_w *= 1.1;
                event.projectileEntity.field_70181_x *= 1.1;
                event.projectileEntity.field_70179_y *= 1.1;
            }
        }
    }

}
