/*
 * Armor trait that cancels an incoming attack on a living entity wearing it, before any damage is
 * dealt. The attack is cancelled when Utils.getTotalArmorLevel reports any level above 0 and the
 * damage source passes either of two flag checks or has the type string "lightningBolt".
 */
package threshold.hydrogenation_tinker.traits.armor;

import java.util.Objects;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import threshold.hydrogenation_tinker.utils.ArmorTraitAutoRegister;
import threshold.hydrogenation_tinker.utils.Utils;

public class TraitInsulation extends ArmorTraitAutoRegister
{
    public TraitInsulation()
    {
        super("insulation", 6536564);
        // Registering this instance on the Forge event bus is what lets onLivingHurt receive
        // events, so each constructed instance subscribes on its own.
        MinecraftForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void onLivingHurt(LivingAttackEvent event)
    {
        int level = Utils.getTotalArmorLevel(event.getEntityLiving(), this);
        if (level > 0)
        {
            if (event.getSource().func_82725_o() || event.getSource().func_76347_k() ||
                    Objects.equals(event.getSource().field_76373_n, "lightningBolt"))
            {
                event.setCanceled(true);
            }
        }
    }
}
