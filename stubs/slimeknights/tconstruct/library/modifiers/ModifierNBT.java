// Stand-in for Tinkers' Construct's ModifierNBT: identifier, color and level of a modifier tag.
package slimeknights.tconstruct.library.modifiers;

import net.minecraft.nbt.NBTTagCompound;

public class ModifierNBT {
    public String identifier;
    public int color;
    public int level;

    public ModifierNBT() {
        identifier = "";
        color = 0xffffff;
        level = 0;
    }

    public ModifierNBT(IModifier modifier) {
        this();
        identifier = modifier.getIdentifier();
    }

    public static ModifierNBT readTag(NBTTagCompound tag) {
        ModifierNBT data = new ModifierNBT();
        if (tag != null) data.read(tag);
        return data;
    }

    public static IntegerNBT readInteger(NBTTagCompound tag) {
        IntegerNBT data = new IntegerNBT();
        if (tag != null) data.read(tag);
        return data;
    }

    public void read(NBTTagCompound tag) {
        identifier = tag.func_74779_i("identifier");
        color = tag.func_74764_b("color") ? tag.func_74762_e("color") : 0xffffff;
        level = tag.func_74762_e("level");
    }

    public void write(NBTTagCompound tag) {
        if (!identifier.isEmpty()) tag.func_74778_a("identifier", identifier);
        tag.func_74768_a("color", color);
        if (level > 0) tag.func_74768_a("level", level);
        else tag.func_82580_o("level");
    }

    public NBTTagCompound getModifierTag() {
        NBTTagCompound tag = new NBTTagCompound();
        write(tag);
        return tag;
    }

    /** A leveled modifier that also counts its items: current, needed per level, and the extra tooltip text. */
    public static class IntegerNBT extends ModifierNBT {
        public int current;
        public int max;
        public String extraInfo = "";

        @Override
        public void read(NBTTagCompound tag) {
            super.read(tag);
            current = tag.func_74762_e("current");
            max = tag.func_74762_e("max");
            extraInfo = tag.func_74779_i("extraInfo");
        }

        @Override
        public void write(NBTTagCompound tag) {
            super.write(tag);
            tag.func_74768_a("current", current);
            tag.func_74768_a("max", max);
            if (!extraInfo.isEmpty()) tag.func_74778_a("extraInfo", extraInfo);
        }
    }
}
