// Stand-in for Forge 1.12.2's ClientRegistry: keeps the registered key bindings.
package net.minecraftforge.fml.client.registry;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.settings.KeyBinding;

public class ClientRegistry {
    private static final List<KeyBinding> keyBindings = new ArrayList<>();

    public static void registerKeyBinding(KeyBinding key) {
        if (!keyBindings.contains(key)) keyBindings.add(key);
    }

}
