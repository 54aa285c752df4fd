// Stand-in for Tinkers' Construct's MaterialRenderInfo: the tint a material renders with (drawing is a no-op).
package slimeknights.tconstruct.library.client;

public class MaterialRenderInfo {
    public final int color;

    public MaterialRenderInfo(int color) {
        this.color = color;
    }
}
