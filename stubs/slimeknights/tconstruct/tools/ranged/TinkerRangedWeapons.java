// Stand-in for Tinkers' Construct's TinkerRangedWeapons: bow parts and the three bows, registered when the class loads.
package slimeknights.tconstruct.tools.ranged;

import slimeknights.tconstruct.library.tools.ToolPart;
import slimeknights.tconstruct.tools.TinkerTools;
import slimeknights.tconstruct.tools.ranged.item.CrossBow;
import slimeknights.tconstruct.tools.ranged.item.LongBow;
import slimeknights.tconstruct.tools.ranged.item.ShortBow;

public final class TinkerRangedWeapons {
    public static final ToolPart bowLimb = TinkerTools.part("bow_limb", 3 * 144);
    public static final ToolPart bowString = TinkerTools.part("bow_string", 144);
    public static final ShortBow shortBow = new ShortBow();
    public static final LongBow longBow = new LongBow();
    public static final CrossBow crossBow = new CrossBow();

    private TinkerRangedWeapons() {
    }
}
