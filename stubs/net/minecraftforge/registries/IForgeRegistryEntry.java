// Stand-in for Forge 1.12.2's IForgeRegistryEntry: a named registry entry, with the Impl base class.
package net.minecraftforge.registries;

import com.google.common.reflect.TypeToken;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.Loader;

public interface IForgeRegistryEntry<V> {
    V setRegistryName(ResourceLocation name);

    ResourceLocation getRegistryName();

    Class<V> getRegistryType();

    @SuppressWarnings({"unchecked", "serial", "UnstableApiUsage"})
    abstract class Impl<T extends IForgeRegistryEntry<T>> implements IForgeRegistryEntry<T> {
        private final TypeToken<T> token = new TypeToken<T>(getClass()) {
        };
        private ResourceLocation registryName = null;

        public final T setRegistryName(String name) {
            if (getRegistryName() != null)
                throw new IllegalStateException("Attempted to set registry name with existing registry name! New: " + name + " Old: " + getRegistryName());
            // Forge also warns when a given prefix is not the active mod's, and uses minecraft
            // when no mod is active; this stub takes any prefix silently.
            registryName = name.indexOf(':') >= 0 ? new ResourceLocation(name) : new ResourceLocation(Loader.activeModId(), name);
            return (T) this;
        }

        public final T setRegistryName(ResourceLocation name) {
            return setRegistryName(name.toString());
        }

        public final T setRegistryName(String modID, String name) {
            return setRegistryName(modID + ":" + name);
        }

        public final ResourceLocation getRegistryName() {
            return registryName;
        }

        public final Class<T> getRegistryType() {
            return (Class<T>) token.getRawType();
        }
    }
}
