// Stand-in for Minecraft 1.12.2's TextureManager: binding remembers the texture and does nothing else.
package net.minecraft.client.renderer.texture;

import net.minecraft.util.ResourceLocation;

public class TextureManager {
    private ResourceLocation bound;

    public void func_110577_a(ResourceLocation location) { bound = location; }

    // Host: the texture bound last.
    public ResourceLocation getBound() { return bound; }
}
