// Stand-in for Minecraft 1.12.2's NBTTagLong: a long tag (type id 4).
package net.minecraft.nbt;

public class NBTTagLong extends NBTPrimitive {
    private final long data;

    public NBTTagLong(long data) { this.data = data; }

    @Override
    public byte func_74732_a() { return 4; }

    @Override
    public NBTBase func_74737_b() { return new NBTTagLong(data); }

    @Override
    protected Number num() { return data; }

    @Override
    public String toString() { return data + "L"; }
}
