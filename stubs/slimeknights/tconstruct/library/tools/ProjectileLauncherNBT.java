// Stand-in for Tinkers' Construct's ProjectileLauncherNBT: tool stats plus draw speed, range and bonus damage.
package slimeknights.tconstruct.library.tools;

import net.minecraft.nbt.NBTTagCompound;

import slimeknights.tconstruct.library.materials.BowMaterialStats;
import slimeknights.tconstruct.library.materials.BowStringMaterialStats;

public class ProjectileLauncherNBT extends ToolNBT {
    public float drawSpeed;
    public float range;
    public float bonusDamage;

    public ProjectileLauncherNBT() {
        super();
    }

    public ProjectileLauncherNBT(NBTTagCompound tag) {
        super(tag);
    }

    // Average draw speed and range of the limbs, summed bonus damage.
    public ProjectileLauncherNBT limb(BowMaterialStats... limbs) {
        if (limbs.length == 0) return this;
        float draw = 0, rng = 0, bonus = 0;
        for (BowMaterialStats limb : limbs) {
            draw += limb.drawspeed;
            rng += limb.range;
            bonus += limb.bonusDamage;
        }
        drawSpeed = draw / limbs.length;
        range = rng / limbs.length;
        bonusDamage = bonus;
        return this;
    }

    // Multiplies the durability by the average string modifier.
    public ProjectileLauncherNBT bowstring(BowStringMaterialStats... strings) {
        if (strings.length == 0) return this;
        float mod = 0;
        for (BowStringMaterialStats s : strings) mod += s.modifier;
        durability = Math.max(1, Math.round(durability * mod / strings.length));
        return this;
    }

    @Override
    public void read(NBTTagCompound tag) {
        super.read(tag);
        drawSpeed = tag.func_74760_g("DrawSpeed");
        range = tag.func_74760_g("Range");
        bonusDamage = tag.func_74760_g("ProjectileBonusDamage");
    }

    @Override
    public void write(NBTTagCompound tag) {
        super.write(tag);
        tag.func_74776_a("DrawSpeed", drawSpeed);
        tag.func_74776_a("Range", range);
        tag.func_74776_a("ProjectileBonusDamage", bonusDamage);
    }
}
