// Stand-in for Construct's Armory's ArmoryEvent: the armor building event posted on the Forge bus.
package c4.conarm.lib.events;

import com.google.common.collect.ImmutableList;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.fml.common.eventhandler.Event;

import slimeknights.tconstruct.library.materials.Material;

import c4.conarm.lib.tinkering.TinkersArmor;

public abstract class ArmoryEvent extends Event {
    public static class OnItemBuilding extends ArmoryEvent {
        public final NBTTagCompound tag;
        public final ImmutableList<Material> materials;
        public final TinkersArmor armor;

        public OnItemBuilding(NBTTagCompound tag, ImmutableList<Material> materials, TinkersArmor armor) {
            this.tag = tag;
            this.materials = materials;
            this.armor = armor;
        }
    }
}
