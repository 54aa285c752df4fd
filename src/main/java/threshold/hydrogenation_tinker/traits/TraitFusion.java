/*
 * Fires an extra ray when a longbow with this trait is released after a long enough draw. While
 * the draw is still short, it also shows portal particles around the player holding the bow. The
 * release is caught by a Forge event handler, so the constructor registers the instance on the
 * event bus. onUpdate runs separately each tick through the trait and only draws effects. The
 * ray's damage comes from the bow's launcher stats.
 */
package threshold.hydrogenation_tinker.traits;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import slimeknights.tconstruct.library.tools.ProjectileLauncherNBT;
import slimeknights.tconstruct.library.utils.TagUtil;
import slimeknights.tconstruct.tools.ranged.item.LongBow;

import threshold.hydrogenation_tinker.Entity.EntityRay;
import threshold.hydrogenation_tinker.utils.TraitAutoRegister;

/**
 * fusion
 * a fully drawn longbow also fires a ray when released.
 */
public class TraitFusion extends TraitAutoRegister {
    public TraitFusion() {
        super("fusion", 6536564);
        // Without this registration onUsingFinish never receives the stop event.
        MinecraftForge.EVENT_BUS.register(TraitFusion.this);
    }

    @SubscribeEvent
    public void onUsingFinish(LivingEntityUseItemEvent.Stop event) {
        if (!(event.getItem().func_77973_b() instanceof LongBow)) return;
        if (!this.isToolWithTrait(event.getItem())) return;
        // The ray is spawned only on the server, so calls on the client return here.
        if (event.getEntityLiving().func_130014_f_().field_72995_K) return;
        if (event.getDuration() <= 71940) {
            // Worked: a duration of 71890 gives using 50, which passes the check of 40 and fires.
            // A duration of 71910 gives 30, so nothing fires. Any duration above 71940 is turned
            // away before this point.
            int using = 71940 - event.getDuration();
            if (using >= 40) {
                EntityLivingBase entity = event.getEntityLiving();
                Vec3d look = entity.func_70040_Z();
                ProjectileLauncherNBT tag = new ProjectileLauncherNBT(TagUtil.getToolTag(event.getItem()));
                // The ray starts one look length ahead, raised by half the shooter's height. It moves
                // at twice the look vector and carries twice the launcher's bonusDamage.
                entity.field_70170_p.func_72838_d(new EntityRay(entity.func_130014_f_(), entity.field_70165_t + look.field_72450_a, entity.field_70163_u + look.field_72448_b + entity.field_70131_O / 2, entity.field_70161_v + look.field_72449_c, look.field_72450_a * 2, look.field_72448_b * 2, look.field_72449_c * 2, tag.bonusDamage * 2, entity, true));
            }
        }
    }


    @Override
    public void onUpdate(ItemStack tool, World world, Entity entity, int itemSlot, boolean isSelected) {
        if (!(tool.func_77973_b() instanceof LongBow)) return;
        if (entity instanceof EntityPlayer) {
            EntityPlayer player = (EntityPlayer) entity;
            if (!isSelected) return;
            // The count must lie strictly between 71900 and 71940. Read the same way as in
            // onUsingFinish, that is a draw of 1 to 39, so the particles stop once a release would
            // fire the ray.
            if (player.func_184605_cv() < 71940 && player.func_184605_cv() > 71900)
                player.func_130014_f_().func_175688_a(EnumParticleTypes.PORTAL, player.field_70165_t + (Math.random() - 0.5) * 2, player.field_70163_u + player.func_70047_e() + (Math.random() - 0.5) * 2, player.field_70161_v + (Math.random() - 0.5) * 2, 0, -0.5, 0);
        }
    }
}
