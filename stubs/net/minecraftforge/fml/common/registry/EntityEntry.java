// Stand-in for Forge 1.12.2's EntityEntry: an entity class under a registry name, able to make new instances.
package net.minecraftforge.fml.common.registry;

import java.lang.reflect.InvocationTargetException;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class EntityEntry extends IForgeRegistryEntry.Impl<EntityEntry> {
    /**
     * Forge exposes this class through getEntityClass(), but this stub has no getter for it.
     */
    private final Class<? extends Entity> cls;
    private final String name;

    public EntityEntry(Class<? extends Entity> cls, String name) {
        this.cls = cls;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Entity newInstance(World world) {
        try {
            return cls.getConstructor(World.class).newInstance(world);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Can't create entity " + name + " of " + cls, e);
        }
    }
}
