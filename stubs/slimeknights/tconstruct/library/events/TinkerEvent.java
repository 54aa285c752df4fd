// Stand-in for Tinkers' Construct's TinkerEvent: events Tinkers posts on the Forge bus.
package slimeknights.tconstruct.library.events;

import com.google.common.collect.ImmutableList;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.fml.common.eventhandler.Event;

import slimeknights.tconstruct.library.materials.Material;
import slimeknights.tconstruct.library.tinkering.TinkersItem;

public abstract class TinkerEvent extends Event {
    /** Posted when a tool's NBT has been built from its materials, before it is put on the stack. */
    public static class OnItemBuilding extends TinkerEvent {
        public final NBTTagCompound tag;
        public final ImmutableList<Material> materials;
        public final TinkersItem tool;

        public OnItemBuilding(NBTTagCompound tag, ImmutableList<Material> materials, TinkersItem tool) {
            this.tag = tag;
            this.materials = materials;
            this.tool = tool;
        }
    }
}
