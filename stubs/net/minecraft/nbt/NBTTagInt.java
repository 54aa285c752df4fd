// Stand-in for Minecraft 1.12.2's NBTTagInt: a int tag (type id 3).
package net.minecraft.nbt;

public class NBTTagInt extends NBTPrimitive {
    private final int data;

    public NBTTagInt(int data) { this.data = data; }

    @Override
    public byte func_74732_a() { return 3; }

    @Override
    public NBTBase func_74737_b() { return new NBTTagInt(data); }

    @Override
    protected Number num() { return data; }

    @Override
    public String toString() { return data + ""; }
}
