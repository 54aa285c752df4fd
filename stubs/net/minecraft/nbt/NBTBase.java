// Stand-in for Minecraft 1.12.2's NBTBase: the typed tag base with id, copy, emptiness and value equality.
package net.minecraft.nbt;

public abstract class NBTBase {
    public abstract byte func_74732_a();

    public abstract NBTBase func_74737_b();

    public boolean func_82582_d() { return false; }

    protected abstract Object value();

    @Override
    public boolean equals(Object o) {
        return o instanceof NBTBase && ((NBTBase) o).func_74732_a() == func_74732_a() && java.util.Objects.deepEquals(value(), ((NBTBase) o).value());
    }

    @Override
    public int hashCode() {
        Object v = value();
        return func_74732_a() * 31 + (v instanceof int[] ? java.util.Arrays.hashCode((int[]) v) : v.hashCode());
    }

    @Override
    public String toString() { return String.valueOf(value()); }
}
