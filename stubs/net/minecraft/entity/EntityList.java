// Stand-in for Minecraft 1.12.2's EntityList: entities by registry name, through Forge's entity registry.
package net.minecraft.entity;

import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.registry.EntityEntry;
import net.minecraftforge.fml.common.registry.EntityRegistry;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public class EntityList {
    public static Entity func_188429_b(ResourceLocation name, World world) {
        EntityEntry entry = ForgeRegistries.ENTITIES.getValue(name);
        return entry == null ? null : entry.newInstance(world);
    }

    public static ResourceLocation func_191301_a(Entity entity) {
        EntityEntry entry = EntityRegistry.getEntry(entity.getClass());
        return entry == null ? null : entry.getRegistryName();
    }
}
