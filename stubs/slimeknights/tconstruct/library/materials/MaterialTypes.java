// Stand-in for Tinkers' Construct's MaterialTypes: the names of the stats types.
package slimeknights.tconstruct.library.materials;

public final class MaterialTypes {
    public static final String HEAD = "head";
    public static final String HANDLE = "handle";
    public static final String EXTRA = "extra";
    public static final String BOW = "bow";
    public static final String BOWSTRING = "bowstring";
    public static final String SHAFT = "shaft";
    public static final String FLETCHING = "fletching";
    public static final String PROJECTILE = "projectile";

    private MaterialTypes() {
    }
}
