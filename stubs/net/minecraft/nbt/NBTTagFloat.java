// Stand-in for Minecraft 1.12.2's NBTTagFloat: a float tag (type id 5).
package net.minecraft.nbt;

public class NBTTagFloat extends NBTPrimitive {
    private final float data;

    public NBTTagFloat(float data) { this.data = data; }

    @Override
    public byte func_74732_a() { return 5; }

    @Override
    public NBTBase func_74737_b() { return new NBTTagFloat(data); }

    @Override
    protected Number num() { return data; }

    @Override
    public String toString() { return data + "f"; }
}
