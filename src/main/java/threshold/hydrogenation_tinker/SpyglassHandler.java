package threshold.hydrogenation_tinker;

import net.minecraft.util.EnumHand;
import net.minecraftforge.client.event.FOVUpdateEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Zoom of far_seek: TraitFarSeek starts it when the local player uses a tool with the trait and
 * stops it after. ClientProxy registers the class, so the handler is static.
 */
@SideOnly(Side.CLIENT)
public class SpyglassHandler {
    /**
     * The hand in use; null when not in use.
     */
    public static EnumHand activeHand = null;

    public static void updateItemUsage(boolean using, EnumHand hand) {
        activeHand = using ? hand : null;
    }

    @SubscribeEvent
    public static void onFovUpdate(FOVUpdateEvent event) {
        if (activeHand == null)
            return;
        int size = HydrogenationConfig.TRAITS_CONFIG.FAR_SEEK_CAMERA_SIZE;
        if (size >= 1)
            event.setNewfov(event.getNewfov() / size);
        else if (size < 0) {
            // Automatic: from 1 up to 10 times over the first 60 ticks of use.
            int used = Math.min(event.getEntity().func_184612_cw(), 60);
            event.setNewfov(event.getNewfov() / (1.0F + used * 0.15F));
        }
    }
}
