// Stand-in for Minecraft 1.12.2's NBTTagString: a string tag (type id 8).
package net.minecraft.nbt;

/**
 * A string tag that rejects null and prints double-quoted, escaping backslashes and quotes as the
 * game does.
 */
public class NBTTagString extends NBTBase {
    private final String data;

    public NBTTagString() { this(""); }

    public NBTTagString(String data) {
        if (data == null) throw new NullPointerException("Null string not allowed");
        this.data = data;
    }

    @Override
    public byte func_74732_a() { return 8; }

    @Override
    public NBTBase func_74737_b() { return new NBTTagString(data); }

    @Override
    public boolean func_82582_d() { return data.isEmpty(); }

    @Override
    protected Object value() { return data; }

    public String func_150285_a_() { return data; }

    @Override
    public String toString() { return "\"" + data.replace("\\", "\\\\").replace("\"", "\\\"") + "\""; }
}
