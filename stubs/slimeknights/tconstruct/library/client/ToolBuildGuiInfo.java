// Stand-in for Tinkers' Construct's ToolBuildGuiInfo: slot positions of a tool in the tool station.
package slimeknights.tconstruct.library.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;

import slimeknights.tconstruct.library.tinkering.TinkersItem;

public class ToolBuildGuiInfo {
    public final ItemStack tool;
    public final List<int[]> positions = new ArrayList<>();

    public ToolBuildGuiInfo(TinkersItem tool) {
        this.tool = new ItemStack(tool);
    }

    public void addSlotPosition(int x, int y) {
        positions.add(new int[]{x, y});
    }
}
