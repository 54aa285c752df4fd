/*
 * Registers itself on the Forge event bus, so each living-entity update reads the entity's total
 * level of this trait from Utils.getTotalLevel. A positive level on the server fills the two cells
 * at the entity's position with blockShinning.
 */
package threshold.hydrogenation_tinker.traits;

import net.minecraft.entity.EntityLivingBase;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import threshold.hydrogenation_tinker.Hydrogenation_tinker;
import threshold.hydrogenation_tinker.utils.TraitAutoRegister;
import threshold.hydrogenation_tinker.utils.Utils;

public class TraitShinning extends TraitAutoRegister

{
    public TraitShinning()
    {
        super("shinning", 0x63BD74);

        // Without this registration, onLivingTick would never receive LivingUpdateEvent.
        MinecraftForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void onLivingTick(LivingEvent.LivingUpdateEvent event)
    {
        // The level is computed on both sides before the side check. It only gates the placement
        // and never changes how many blocks are placed.
        int level = Utils.getTotalLevel(event.getEntityLiving(), this);
        // Blocks are placed on the server only.
        if (level > 0 && !event.getEntityLiving().func_130014_f_().field_72995_K)
        {
            EntityLivingBase user = event.getEntityLiving();
            // place light blocks at the feet and head positions when they are air
            if (user.func_130014_f_().func_175623_d(user.func_180425_c()))
                user.func_130014_f_().func_180501_a(user.func_180425_c(), Hydrogenation_tinker.Blocks.blockShinning.func_176223_P(), 3);
            // The head cell is one block above the feet position and is checked and filled on its
            // own, whatever happened to the feet cell.
            if (user.func_130014_f_().func_175623_d(user.func_180425_c().func_177982_a(0, 1, 0)))
                user.func_130014_f_().func_180501_a(user.func_180425_c().func_177982_a(0, 1, 0), Hydrogenation_tinker.Blocks.blockShinning.func_176223_P(), 3);
        }
    }

}
