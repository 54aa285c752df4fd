// Stand-in for Mantle's BookElement: a placed element of a book page (drawing does nothing).
package slimeknights.mantle.client.gui.book.element;

public abstract class BookElement {
    public int x;
    public int y;

    public BookElement(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
