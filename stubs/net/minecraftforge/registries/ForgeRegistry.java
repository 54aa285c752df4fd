// Stand-in for Forge 1.12.2's ForgeRegistry: an insertion-ordered map of entries by registry name.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.util.ResourceLocation;

/**
 * Entries get no numeric IDs here and the registry is never frozen, unlike Forge's registry.
 */
public class ForgeRegistry<V extends IForgeRegistryEntry<V>> implements IForgeRegistry<V> {
    private final Class<V> type;
    private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();

    public ForgeRegistry(Class<V> type) {
        this.type = type;
    }

    @Override
    public synchronized void register(V value) {
        ResourceLocation name = value.getRegistryName();
        if (name == null)
            throw new NullPointerException("Can't use a null-name for the registry, object " + value);
        V old = entries.get(name);
        if (old == value) return;
        if (old != null)
            throw new IllegalArgumentException("The name " + name + " has been registered twice in the " + type.getSimpleName() + " registry, for " + old + " and " + value + ".");
        entries.put(name, value);
    }

    @SafeVarargs
    @Override
    public final void registerAll(V... values) {
        for (V v : values) register(v);
    }

    @Override
    public boolean containsKey(ResourceLocation key) {
        return entries.containsKey(key);
    }

    @Override
    public V getValue(ResourceLocation key) {
        // An unknown name gives null here; Forge's defaulted registries, such as the block
        // registry, give their default entry.
        return key == null ? null : entries.get(key);
    }

    @Override
    public ResourceLocation getKey(V value) {
        ResourceLocation name = value == null ? null : value.getRegistryName();
        return name != null && entries.get(name) == value ? name : null;
    }

    @Override
    public Set<ResourceLocation> getKeys() {
        return Collections.unmodifiableSet(entries.keySet());
    }

    @Override
    public Collection<V> getValuesCollection() {
        return Collections.unmodifiableCollection(entries.values());
    }

    @Override
    public Iterator<V> iterator() {
        return getValuesCollection().iterator();
    }
}
