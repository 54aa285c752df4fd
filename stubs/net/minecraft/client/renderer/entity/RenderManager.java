// Stand-in for Minecraft 1.12.2's RenderManager: the texture manager and the renderer of each entity class.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.entity.Entity;

public class RenderManager {
    public final TextureManager field_78724_e;
    // Host: the renderers made from RenderingRegistry's factories.
    public final Map<Class<? extends Entity>, Render<? extends Entity>> entityRenderMap = new HashMap<>();

    public RenderManager(TextureManager textureManager) { this.field_78724_e = textureManager; }

    // Host: the renderer for an entity class, looking up its superclasses as the game does.
    @SuppressWarnings("unchecked")
    public <T extends Entity> Render<T> getRenderer(Class<?> entityClass) {
        for (Class<?> c = entityClass; c != null; c = c.getSuperclass()) {
            Render<? extends Entity> render = entityRenderMap.get(c);
            if (render != null) return (Render<T>) render;
        }
        return null;
    }
}
