// Stand-in for Minecraft 1.12.2's TextureMap: the atlas keeps the sprites registered while stitching.
package net.minecraft.client.renderer.texture;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.util.ResourceLocation;

public class TextureMap {
    private final Map<String, TextureAtlasSprite> sprites = new LinkedHashMap<>();

    public TextureAtlasSprite func_174942_a(ResourceLocation location) {
        if (location == null) throw new IllegalArgumentException("Location cannot be null!");
        return sprites.computeIfAbsent(location.toString(), TextureAtlasSprite::new);
    }

    // Host: the registered sprites by name ("domain:path").
    public Map<String, TextureAtlasSprite> getSprites() { return sprites; }
}
