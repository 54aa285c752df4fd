// Stand-in for Forge 1.12.2's ModelLoader: records state mappers and item model locations, and loads their models.
package net.minecraftforge.client.model;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.renderer.block.statemap.IStateMapper;
import net.minecraft.client.resources.IResourceManager;
import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;

public class ModelLoader {
    private static final Map<Block, IStateMapper> stateMappers = new LinkedHashMap<>();
    private static final Map<Item, Map<Integer, ModelResourceLocation>> itemModels = new LinkedHashMap<>();
    private static final Map<ResourceLocation, IModel> models = new HashMap<>();

    public static void setCustomStateMapper(Block block, IStateMapper mapper) {
        stateMappers.put(block, mapper);
    }

    public static void setCustomModelResourceLocation(Item item, int metadata, ModelResourceLocation model) {
        itemModels.computeIfAbsent(item, i -> new HashMap<>()).put(metadata, model);
    }

    // Host: the models loaded by bakeModels, by model location.
    public static Map<ResourceLocation, IModel> getLoadedModels() {
        return models;
    }

    // Host: reloads the custom loaders, then loads the model of every mapped block state and item model location.
    public static void bakeModels(IResourceManager manager) {
        ModelLoaderRegistry.reload(manager);
        models.clear();
        for (Map.Entry<Block, IStateMapper> entry : stateMappers.entrySet())
            for (ModelResourceLocation location : entry.getValue().func_178130_a(entry.getKey()).values()) load(location);
        for (Map<Integer, ModelResourceLocation> map : itemModels.values())
            for (ModelResourceLocation location : map.values()) load(location);
    }

    private static void load(ModelResourceLocation location) {
        if (models.containsKey(location)) return;
        try {
            IModel model = ModelLoaderRegistry.getModel(location);
            if (model != null) models.put(location, model);
        } catch (Exception e) {
            throw new RuntimeException("Cannot load the model " + location, e);
        }
    }
}
