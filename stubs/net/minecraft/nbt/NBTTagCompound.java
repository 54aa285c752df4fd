// Stand-in for Minecraft 1.12.2's NBTTagCompound: named typed tags; reads of a missing or wrong-typed key give the game's defaults.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class NBTTagCompound extends NBTBase {
    /**
     * Keys iterate in insertion order here; the game's compound uses a HashMap, so its key order,
     * and the order toString prints, follow hashing.
     */
    private final Map<String, NBTBase> tagMap = new LinkedHashMap<>();

    @Override
    public byte func_74732_a() { return 10; }

    @Override
    public NBTTagCompound func_74737_b() {
        NBTTagCompound c = new NBTTagCompound();
        for (Map.Entry<String, NBTBase> e : tagMap.entrySet()) c.tagMap.put(e.getKey(), e.getValue().func_74737_b());
        return c;
    }

    @Override
    public boolean func_82582_d() { return tagMap.isEmpty(); }

    @Override
    protected Object value() { return tagMap; }

    public Set<String> func_150296_c() { return tagMap.keySet(); }

    public void func_74782_a(String key, NBTBase tag) {
        if (tag == null) throw new IllegalArgumentException("Invalid null NBT value with key " + key);
        tagMap.put(key, tag);
    }

    public void func_74774_a(String key, byte v) { tagMap.put(key, new NBTTagByte(v)); }

    public void func_74777_a(String key, short v) { tagMap.put(key, new NBTTagShort(v)); }

    public void func_74768_a(String key, int v) { tagMap.put(key, new NBTTagInt(v)); }

    public void func_74772_a(String key, long v) { tagMap.put(key, new NBTTagLong(v)); }

    public void func_74776_a(String key, float v) { tagMap.put(key, new NBTTagFloat(v)); }

    public void func_74780_a(String key, double v) { tagMap.put(key, new NBTTagDouble(v)); }

    public void func_74778_a(String key, String v) { tagMap.put(key, new NBTTagString(v)); }

    public void func_74783_a(String key, int[] v) { tagMap.put(key, new NBTTagIntArray(v)); }

    public void func_74757_a(String key, boolean v) { func_74774_a(key, (byte) (v ? 1 : 0)); }

    public NBTBase func_74781_a(String key) { return tagMap.get(key); }

    public byte func_150299_b(String key) {
        NBTBase t = tagMap.get(key);
        return t == null ? 0 : t.func_74732_a();
    }

    public boolean func_74764_b(String key) { return tagMap.containsKey(key); }

    public boolean func_150297_b(String key, int type) {
        int id = func_150299_b(key);
        return id == type || (type == 99 && id >= 1 && id <= 6);
    }

    private NBTPrimitive num(String key) { return func_150297_b(key, 99) ? (NBTPrimitive) tagMap.get(key) : new NBTTagByte((byte) 0); }

    public byte func_74771_c(String key) { return num(key).func_150290_f(); }

    public short func_74765_d(String key) { return num(key).func_150289_e(); }

    public int func_74762_e(String key) { return num(key).func_150287_d(); }

    public long func_74763_f(String key) { return num(key).func_150291_c(); }

    public float func_74760_g(String key) { return num(key).func_150288_h(); }

    public double func_74769_h(String key) { return num(key).func_150286_g(); }

    public boolean func_74767_n(String key) { return func_74771_c(key) != 0; }

    public String func_74779_i(String key) { return func_150297_b(key, 8) ? ((NBTTagString) tagMap.get(key)).func_150285_a_() : ""; }

    public int[] func_74759_k(String key) { return func_150297_b(key, 11) ? ((NBTTagIntArray) tagMap.get(key)).func_150302_c() : new int[0]; }

    public NBTTagCompound func_74775_l(String key) { return func_150297_b(key, 10) ? (NBTTagCompound) tagMap.get(key) : new NBTTagCompound(); }

    public NBTTagList func_150295_c(String key, int type) {
        if (func_150299_b(key) == 9) {
            NBTTagList l = (NBTTagList) tagMap.get(key);
            if (l.func_82582_d() || l.func_150303_d() == type) return l;
        }
        return new NBTTagList();
    }

    public void func_82580_o(String key) { tagMap.remove(key); }

    public void func_179237_a(NBTTagCompound other) {
        for (Map.Entry<String, NBTBase> e : other.tagMap.entrySet()) {
            if (e.getValue() instanceof NBTTagCompound && func_150297_b(e.getKey(), 10))
                func_74775_l(e.getKey()).func_179237_a((NBTTagCompound) e.getValue());
            else tagMap.put(e.getKey(), e.getValue().func_74737_b());
        }
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder("{");
        for (Map.Entry<String, NBTBase> e : tagMap.entrySet()) {
            if (b.length() > 1) b.append(',');
            b.append(e.getKey()).append(':').append(e.getValue());
        }
        return b.append('}').toString();
    }
}
