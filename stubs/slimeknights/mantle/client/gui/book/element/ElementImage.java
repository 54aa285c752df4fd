// Stand-in for Mantle's ElementImage: an image on a book page, as large as its image data.
package slimeknights.mantle.client.gui.book.element;

import slimeknights.mantle.client.book.data.element.ImageData;

public class ElementImage extends SizedBookElement {
    public final ImageData image;

    public ElementImage(ImageData image) {
        super(image.x, image.y, image.width, image.height);
        this.image = image;
    }
}
