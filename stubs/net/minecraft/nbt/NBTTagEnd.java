// Stand-in for Minecraft 1.12.2's NBTTagEnd: the empty tag (type id 0) a list returns for a bad index.
package net.minecraft.nbt;

public class NBTTagEnd extends NBTBase {
    @Override
    public byte func_74732_a() { return 0; }

    @Override
    public NBTBase func_74737_b() { return new NBTTagEnd(); }

    @Override
    protected Object value() { return "END"; }
}
