// Stand-in for Mantle's ImageData: an image location, its place and size on a page.
package slimeknights.mantle.client.book.data.element;

import net.minecraft.util.ResourceLocation;

public class ImageData {
    public static final ImageData MISSING = new ImageData(new ResourceLocation("mantle", "textures/gui/missingno.png"), 32, 32);

    public String file = "";
    public int x = -1;
    public int y = -1;
    public int width = -1;
    public int height = -1;
    public transient ResourceLocation location;

    public ImageData() {
    }

    public ImageData(ResourceLocation location, int width, int height) {
        this.location = location;
        this.width = width;
        this.height = height;
    }
}
