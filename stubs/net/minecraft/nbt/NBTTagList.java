// Stand-in for Minecraft 1.12.2's NBTTagList: a list of tags of one element type (type id 9).
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NBTTagList extends NBTBase implements Iterable<NBTBase> {
    private List<NBTBase> tagList = new ArrayList<>();
    private byte tagType = 0;

    @Override
    public byte func_74732_a() { return 9; }

    @Override
    public NBTTagList func_74737_b() {
        NBTTagList l = new NBTTagList();
        l.tagType = tagType;
        for (NBTBase t : tagList) l.tagList.add(t.func_74737_b());
        return l;
    }

    @Override
    public boolean func_82582_d() { return tagList.isEmpty(); }

    @Override
    protected Object value() { return tagList; }

    public int func_150303_d() { return tagType; }

    public int func_74745_c() { return tagList.size(); }

    /**
     * Rejected tags are dropped silently here; the game's list logs a warning for an end tag or a
     * mismatched type.
     */
    public void func_74742_a(NBTBase tag) {
        if (tag.func_74732_a() == 0) return;
        if (tagType == 0) tagType = tag.func_74732_a();
        else if (tagType != tag.func_74732_a()) return;
        tagList.add(tag);
    }

    public void func_150304_a(int index, NBTBase tag) {
        if (tag.func_74732_a() == 0 || index < 0 || index >= tagList.size()) return;
        if (tagType == 0) tagType = tag.func_74732_a();
        else if (tagType != tag.func_74732_a()) return;
        tagList.set(index, tag);
    }

    public NBTBase func_74744_a(int index) { return tagList.remove(index); }

    public NBTBase func_179238_g(int index) { return index >= 0 && index < tagList.size() ? tagList.get(index) : new NBTTagEnd(); }

    public NBTTagCompound func_150305_b(int index) {
        NBTBase t = func_179238_g(index);
        return t.func_74732_a() == 10 ? (NBTTagCompound) t : new NBTTagCompound();
    }

    public String func_150307_f(int index) {
        NBTBase t = func_179238_g(index);
        return t.func_74732_a() == 8 ? ((NBTTagString) t).func_150285_a_() : t.func_74732_a() == 0 ? "" : t.toString();
    }

    public double func_150309_d(int index) {
        NBTBase t = func_179238_g(index);
        return t.func_74732_a() == 6 ? ((NBTTagDouble) t).func_150286_g() : 0.0;
    }



    @Override
    public Iterator<NBTBase> iterator() { return tagList.iterator(); }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder("[");
        for (NBTBase t : tagList) b.append(b.length() > 1 ? "," : "").append(t);
        return b.append(']').toString();
    }
}
