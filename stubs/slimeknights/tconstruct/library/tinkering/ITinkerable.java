// Stand-in for Tinkers' Construct's ITinkerable: an item built and modified in the tool station.
package slimeknights.tconstruct.library.tinkering;

import java.util.List;

import net.minecraft.item.ItemStack;

public interface ITinkerable {
    void getTooltip(ItemStack stack, List<String> tooltips);
}
