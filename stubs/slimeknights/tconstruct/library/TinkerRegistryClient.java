// Stand-in for Tinkers' Construct's TinkerRegistryClient: the tool station layouts by tool item.
package slimeknights.tconstruct.library;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.item.Item;

import slimeknights.tconstruct.library.client.ToolBuildGuiInfo;

/**
 * Each tool item has one layout, and adding another for the same item replaces it.
 */
public final class TinkerRegistryClient {
    private static final Map<Item, ToolBuildGuiInfo> toolBuildInfo = new LinkedHashMap<>();

    private TinkerRegistryClient() {
    }

    public static void addToolBuilding(ToolBuildGuiInfo info) {
        toolBuildInfo.put(info.tool.func_77973_b(), info);
    }

    public static ToolBuildGuiInfo getToolBuildInfoForTool(Item tool) {
        return toolBuildInfo.get(tool);
    }
}
