// Stand-in for Forge 1.12.2's RenderingRegistry: records render factories and makes the renderers when the client loads.
package net.minecraftforge.fml.client.registry;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.Entity;

public class RenderingRegistry {
    private static final Map<Class<? extends Entity>, IRenderFactory<? extends Entity>> factories = new LinkedHashMap<>();

    public static <T extends Entity> void registerEntityRenderingHandler(Class<T> entityClass, IRenderFactory<? super T> factory) {
        factories.put(entityClass, factory);
    }

    // Host: makes one renderer per registered factory into the manager's map.
    public static void loadEntityRenderers(RenderManager manager) {
        for (Map.Entry<Class<? extends Entity>, IRenderFactory<? extends Entity>> entry : factories.entrySet()) {
            Render<? extends Entity> render = entry.getValue().createRenderFor(manager);
            manager.entityRenderMap.put(entry.getKey(), render);
        }
    }
}
