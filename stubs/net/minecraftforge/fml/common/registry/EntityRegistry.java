// Stand-in for Forge 1.12.2's EntityRegistry: mod entities go into ForgeRegistries.ENTITIES (tracking data is not kept).
package net.minecraftforge.fml.common.registry;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public class EntityRegistry {
    private static final Map<Class<? extends Entity>, EntityEntry> BY_CLASS = new HashMap<>();

    public static void registerModEntity(ResourceLocation registryName, Class<? extends Entity> entityClass, String entityName,
                                         int id, Object mod, int trackingRange, int updateFrequency, boolean sendsVelocityUpdates) {
        EntityEntry entry = new EntityEntry(entityClass, entityName).setRegistryName(registryName);
        ForgeRegistries.ENTITIES.register(entry);
        BY_CLASS.put(entityClass, entry);
    }

    // Host: the entry registered for an entity class (EntityList-style lookups), or null.
    public static EntityEntry getEntry(Class<? extends Entity> entityClass) {
        return BY_CLASS.get(entityClass);
    }
}
