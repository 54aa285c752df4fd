// Stand-in for Mantle's SizedBookElement: a book element with a size.
package slimeknights.mantle.client.gui.book.element;

public abstract class SizedBookElement extends BookElement {
    public int width;
    public int height;

    public SizedBookElement(int x, int y, int width, int height) {
        super(x, y);
        this.width = width;
        this.height = height;
    }
}
