// Stand-in for Mantle's ElementText: a block of text on a book page.
package slimeknights.mantle.client.gui.book.element;

public class ElementText extends SizedBookElement {
    public final String text;

    public ElementText(int x, int y, int width, int height, String text) {
        super(x, y, width, height);
        this.text = text;
    }
}
