// Stand-in for Forge 1.12.2's GameRegistry: tile entity classes by name.
package net.minecraftforge.fml.common.registry;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;

public class GameRegistry {
    private static final Map<ResourceLocation, Class<? extends TileEntity>> TILE_ENTITIES = new LinkedHashMap<>();

    public static void registerTileEntity(Class<? extends TileEntity> tileEntityClass, ResourceLocation key) {
        if (TILE_ENTITIES.containsKey(key))
            throw new IllegalArgumentException("Attempted to register a tile entity with a name that is already registered: " + key);
        TILE_ENTITIES.put(key, tileEntityClass);
    }

    // Host: the tile entity class registered under a name, or null.
    public static Class<? extends TileEntity> getTileEntityClass(ResourceLocation key) {
        return TILE_ENTITIES.get(key);
    }
}
