/*
 * Spawns an EntitySlashNormal from a tool with this trait, either on a melee hit or through the
 * ITraitHandlerSwing callback. A hit delegates to the three-argument onSwing only when no slash
 * whose field_70192_c is the attacker exists, and it passes the struck target as the entity to
 * ignore. The slash takes its color from the tool's modifier tag for this trait and its damage
 * from the user's attack damage attribute.
 */
package threshold.hydrogenation_tinker.traits;

import java.util.Collections;

import javax.annotation.Nullable;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

import slimeknights.tconstruct.library.utils.TinkerUtil;

import threshold.hydrogenation_tinker.Entity.EntitySlash;
import threshold.hydrogenation_tinker.Entity.EntitySlashNormal;
import threshold.hydrogenation_tinker.utils.ITraitHandlerSwing;
import threshold.hydrogenation_tinker.utils.TraitAutoRegister;

public class TraitSlash extends TraitAutoRegister implements ITraitHandlerSwing

{
    public TraitSlash()
    {
        super("slash", -1);
    }


    @Override
    public void onHit(ItemStack tool, EntityLivingBase player, EntityLivingBase target, float damage, boolean isCritical)
    {
        // The superclass hit handling runs first, even when the slash is then skipped.
        super.onHit(tool, player, target, damage, isCritical);

        // skip when a slash thrown by this player already exists in the world

        if (!player.func_130014_f_().func_175644_a(EntitySlashNormal.class, input -> {if(input != null)return input.field_70192_c == player;return false;}).isEmpty())
        {
            return;
        }

        onSwing(player, tool, target);
    }

    public void onSwing(EntityLivingBase user, ItemStack tool, @Nullable EntityLivingBase ignore) {
        // Only the server spawns the slash; the client returns here.
        if (user.field_70170_p.field_72995_K)
        {
            return;
        }


        if (user instanceof EntityPlayer) {
            // Only players are gated on their attack charge reaching 0.9. Other users always spawn
            // a slash.
            if (((EntityPlayer) user).func_184825_o(0.5F) < 0.9F)
                return;
        }
        // The slash starts raised by half the user's height and carries the user's attack damage
        // attribute value.
        EntitySlashNormal slash = new EntitySlashNormal(user.field_70170_p, user.field_70165_t, user.field_70163_u + user.field_70131_O / 2.0F, user.field_70161_v, (float)user.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111126_e(), user);
        slash.setColor(TinkerUtil.getModifierTag(tool, this.identifier).func_74762_e("color"));
        slash.setTool(tool);

        if(ignore != null) {
            // When ignore is null, as on the two-argument swing path, no ignore list is added.
            slash.addIgnores(Collections.singletonList(ignore));
        }

        // The slash's color, tool and ignore list must all be set before this spawn call.
        user.field_70170_p.func_72838_d(slash);
    }

    @Override
    public void onSwing(EntityLivingBase user, ItemStack tool)
    {
        // The swing path has no struck target, so it passes null for the ignored entity.
        onSwing(user,tool, null);
    }


}
