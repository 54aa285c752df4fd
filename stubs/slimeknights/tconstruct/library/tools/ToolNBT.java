// Stand-in for Tinkers' Construct's ToolNBT: the tool stats read from and written to the tool's Stats tag.
package slimeknights.tconstruct.library.tools;

import net.minecraft.nbt.NBTTagCompound;

import slimeknights.tconstruct.library.materials.ExtraMaterialStats;
import slimeknights.tconstruct.library.materials.HandleMaterialStats;
import slimeknights.tconstruct.library.materials.HeadMaterialStats;

public class ToolNBT {
    public int durability;
    public int harvestLevel;
    public float attack;
    public float speed;
    public float attackSpeedMultiplier = 1f;
    public int modifiers = 3;
    // The tag this was read from; get() writes onto a copy of it, so other keys (Broken, armor stats) stay.
    private final NBTTagCompound parent;

    public ToolNBT() {
        parent = new NBTTagCompound();
    }

    public ToolNBT(NBTTagCompound tag) {
        parent = tag == null ? new NBTTagCompound() : tag;
        read(parent);
    }

    // Average durability, speed and attack of the heads; the highest harvest level.
    public ToolNBT head(HeadMaterialStats... heads) {
        if (heads.length == 0) return this;
        int dur = 0;
        float spd = 0, att = 0;
        int level = 0;
        for (HeadMaterialStats head : heads) {
            dur += head.durability;
            spd += head.miningspeed;
            att += head.attack;
            level = Math.max(level, head.harvestLevel);
        }
        durability = Math.round(dur / (float) heads.length);
        speed = spd / heads.length;
        attack = att / heads.length;
        harvestLevel = level;
        return this;
    }

    // Adds the average extra durability.
    public ToolNBT extra(ExtraMaterialStats... extras) {
        if (extras.length == 0) return this;
        int dur = 0;
        for (ExtraMaterialStats extra : extras) dur += extra.extraDurability;
        durability += Math.round(dur / (float) extras.length);
        return this;
    }

    // Adds the average handle durability, then multiplies by the average handle modifier (at least 1 durability).
    public ToolNBT handle(HandleMaterialStats... handles) {
        if (handles.length == 0) return this;
        int dur = 0;
        float mod = 0;
        for (HandleMaterialStats handle : handles) {
            dur += handle.durability;
            mod += handle.modifier;
        }
        durability = Math.max(1, Math.round((durability + dur / (float) handles.length) * (mod / handles.length)));
        return this;
    }

    public void read(NBTTagCompound tag) {
        durability = tag.func_74762_e("Durability");
        harvestLevel = tag.func_74762_e("HarvestLevel");
        attack = tag.func_74760_g("Attack");
        speed = tag.func_74760_g("MiningSpeed");
        attackSpeedMultiplier = tag.func_74764_b("AttackSpeedMultiplier") ? tag.func_74760_g("AttackSpeedMultiplier") : 1f;
        modifiers = tag.func_74762_e("FreeModifiers");
    }

    public void write(NBTTagCompound tag) {
        tag.func_74768_a("Durability", durability);
        tag.func_74768_a("HarvestLevel", harvestLevel);
        tag.func_74776_a("Attack", attack);
        tag.func_74776_a("MiningSpeed", speed);
        tag.func_74776_a("AttackSpeedMultiplier", attackSpeedMultiplier);
        tag.func_74768_a("FreeModifiers", modifiers);
    }

    public NBTTagCompound get() {
        NBTTagCompound tag = parent.func_74737_b();
        write(tag);
        return tag;
    }
}
