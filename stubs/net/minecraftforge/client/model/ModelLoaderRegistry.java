// Stand-in for Forge 1.12.2's ModelLoaderRegistry: the custom model loaders, asked in order for a location.
package net.minecraftforge.client.model;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.resources.IResourceManager;
import net.minecraft.util.ResourceLocation;

public class ModelLoaderRegistry {
    private static final List<ICustomModelLoader> loaders = new ArrayList<>();

    public static void registerLoader(ICustomModelLoader loader) {
        if (!loaders.contains(loader)) loaders.add(loader);
    }

    // The model from the first loader accepting the location; null when none does (no vanilla JSON models here).
    public static IModel getModel(ResourceLocation location) throws Exception {
        for (ICustomModelLoader loader : loaders)
            if (loader.accepts(location)) return loader.loadModel(location);
        return null;
    }

    static void reload(IResourceManager manager) {
        for (ICustomModelLoader loader : loaders) loader.func_110549_a(manager);
    }
}
