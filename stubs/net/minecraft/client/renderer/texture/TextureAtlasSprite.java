// Stand-in for Minecraft 1.12.2's TextureAtlasSprite: a named sprite of the atlas.
package net.minecraft.client.renderer.texture;

public class TextureAtlasSprite {
    // Host: the sprite's name ("domain:path").
    public final String name;

    public TextureAtlasSprite(String name) { this.name = name; }
}
