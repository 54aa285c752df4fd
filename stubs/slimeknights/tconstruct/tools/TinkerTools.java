// Stand-in for Tinkers' Construct's TinkerTools: the tool parts the mod names, registered when the class loads.
package slimeknights.tconstruct.tools;

import slimeknights.tconstruct.library.TinkerRegistry;
import slimeknights.tconstruct.library.tools.ToolPart;

public final class TinkerTools {
    public static final ToolPart largePlate = part("large_plate", 8 * 144);
    public static final ToolPart toughBinding = part("tough_binding", 3 * 144);
    public static final ToolPart toughToolRod = part("tough_tool_rod", 3 * 144);

    private TinkerTools() {
    }

    public static ToolPart part(String name, int cost) {
        ToolPart part = new ToolPart(cost);
        part.setRegistryName("tconstruct", name);
        part.func_77655_b("tconstruct." + name);
        TinkerRegistry.registerToolPart(part);
        return part;
    }
}
