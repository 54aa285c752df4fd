// Stand-in for Construct's Armory's TinkersArmor: an armor piece built from armor parts like a Tinkers tool.
package c4.conarm.lib.tinkering;

import java.util.List;

import com.google.common.collect.ImmutableList;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.common.MinecraftForge;

import slimeknights.tconstruct.library.materials.IMaterialStats;
import slimeknights.tconstruct.library.materials.Material;
import slimeknights.tconstruct.library.tinkering.PartMaterialType;
import slimeknights.tconstruct.library.tinkering.TinkersItem;

import c4.conarm.lib.events.ArmoryEvent;
import c4.conarm.lib.materials.CoreMaterialStats;
import c4.conarm.lib.materials.PlatesMaterialStats;
import c4.conarm.lib.materials.TrimMaterialStats;

public abstract class TinkersArmor extends TinkersItem {
    public TinkersArmor(PartMaterialType... requiredComponents) {
        super(requiredComponents);
    }

    // Stats from the core, plates and trim materials (a missing stats type counts as zero / modifier 1).
    @Override
    public NBTTagCompound buildTag(List<Material> materials) {
        float durability = 0, defense = 0, toughness = 0, modifier = 1, extra = 0;
        for (int i = 0; i < materials.size() && i < requiredComponents.length; i++) {
            for (IMaterialStats stats : materials.get(i).getAllStats()) {
                if (!requiredComponents[i].usesStat(stats.getIdentifier())) continue;
                if (stats instanceof CoreMaterialStats) {
                    durability += ((CoreMaterialStats) stats).durability;
                    defense += ((CoreMaterialStats) stats).defense;
                } else if (stats instanceof PlatesMaterialStats) {
                    modifier = ((PlatesMaterialStats) stats).modifier;
                    extra += ((PlatesMaterialStats) stats).durability;
                    toughness += ((PlatesMaterialStats) stats).toughness;
                } else if (stats instanceof TrimMaterialStats) {
                    extra += ((TrimMaterialStats) stats).extraDurability;
                }
            }
        }
        NBTTagCompound tag = new NBTTagCompound();
        tag.func_74768_a("Durability", Math.max(1, Math.round(durability * modifier + extra)));
        tag.func_74776_a("Defense", defense);
        tag.func_74776_a("Toughness", toughness);
        tag.func_74768_a("FreeModifiers", 3);
        return tag;
    }

    // Armor posts Construct's Armory's building event instead of Tinkers' one.
    @Override
    protected void postBuildEvent(NBTTagCompound root, ImmutableList<Material> materials) {
        MinecraftForge.EVENT_BUS.post(new ArmoryEvent.OnItemBuilding(root, materials, this));
    }
}
