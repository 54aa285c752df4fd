// Stand-in for Forge 1.12.2's NetworkRegistry: makes message channels and keeps each mod's GUI handler.
package net.minecraftforge.fml.common.network;

import java.util.HashMap;
import java.util.Map;

import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;

public enum NetworkRegistry {
    INSTANCE;

    private final Map<String, SimpleNetworkWrapper> channels = new HashMap<>();
    private final Map<Object, IGuiHandler> guiHandlers = new HashMap<>();

    public SimpleNetworkWrapper newSimpleChannel(String name) {
        if (channels.containsKey(name))
            throw new IllegalArgumentException("That channel is already registered: " + name);
        SimpleNetworkWrapper wrapper = new SimpleNetworkWrapper(name);
        channels.put(name, wrapper);
        return wrapper;
    }

    public void registerGuiHandler(Object mod, IGuiHandler handler) {
        guiHandlers.put(mod, handler);
    }

    // Host: the GUI handler a mod registered (EntityPlayer.openGui), or null.
    public IGuiHandler getGuiHandler(Object mod) {
        return guiHandlers.get(mod);
    }
}
