/*
 * Watches one key binding on each client tick and, when its reported state changes, records the
 * new value and sends it to the server as a PacketKeyChange with index 0.
 */
package threshold.hydrogenation_tinker;

import net.minecraft.client.settings.KeyBinding;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.input.Keyboard;

import threshold.hydrogenation_tinker.network.PacketKeyChange;

@SideOnly(Side.CLIENT)
public class Keys {
    public static KeyBinding Active = new KeyBinding("key.hydrogenation_tinker.active", Keyboard.KEY_LMENU, "hydrogenation_tinker");

    /**
     * Last state sent for each key; slot 0 belongs to Active.
     */
    public static boolean[] states = new boolean[]{false};

    @SubscribeEvent
    public static void onGameUpdate(TickEvent.ClientTickEvent event) {
        if (Active.func_151470_d() != states[0]) {
            states[0] = Active.func_151470_d();

            // Sent only on a change, so holding the key produces one packet rather than one per
            // tick.
            Hydrogenation_tinker.network.sendToServer(new PacketKeyChange(0, states[0]));
        }
    }

}
