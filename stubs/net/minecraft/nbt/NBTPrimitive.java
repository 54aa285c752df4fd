// Stand-in for Minecraft 1.12.2's NBTPrimitive: a numeric tag; any numeric read converts like the game does.
package net.minecraft.nbt;

public abstract class NBTPrimitive extends NBTBase {
    protected abstract Number num();

    @Override
    protected Object value() { return num(); }

    public long func_150291_c() { return num().longValue(); }

    public int func_150287_d() { return num().intValue(); }

    public short func_150289_e() { return num().shortValue(); }

    public byte func_150290_f() { return num().byteValue(); }

    public double func_150286_g() { return num().doubleValue(); }

    public float func_150288_h() { return num().floatValue(); }
}
