// Stand-in for Tinkers' Construct's Tags: the NBT keys of a tool's tag.
package slimeknights.tconstruct.library.utils;

public final class Tags {
    public static final String BASE_DATA = "TinkerData";
    public static final String BASE_MATERIALS = "Materials";
    public static final String BASE_USED_MODIFIERS = "UsedModifiers";
    public static final String BASE_CATEGORIES = "Categories";
    public static final String TOOL_DATA = "Stats";
    public static final String TOOL_DATA_ORIG = "StatsOriginal";
    public static final String TOOL_MODIFIERS = "Modifiers";
    public static final String TOOL_TRAITS = "Traits";
    public static final String BROKEN = "Broken";

    private Tags() {
    }
}
