// Stand-in for Minecraft 1.12.2's NBTTagIntArray: an int array tag (type id 11).
package net.minecraft.nbt;

/**
 * An int array tag; copying clones the array, while the constructor and getter share the caller's
 * array.
 */
public class NBTTagIntArray extends NBTBase {
    private final int[] data;

    public NBTTagIntArray(int[] data) { this.data = data; }

    @Override
    public byte func_74732_a() { return 11; }

    @Override
    public NBTBase func_74737_b() { return new NBTTagIntArray(data.clone()); }

    @Override
    public boolean func_82582_d() { return data.length == 0; }

    @Override
    protected Object value() { return data; }

    public int[] func_150302_c() { return data; }

    @Override
    public String toString() { return java.util.Arrays.toString(data).replace("[", "[I;").replace(" ", ""); }
}
