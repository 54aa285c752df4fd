// Stand-in for Mantle's GuiBook: the page size that book pages lay out against.
package slimeknights.mantle.client.gui.book;

public class GuiBook {
    public static final int PAGE_WIDTH = 174;
    public static final int PAGE_HEIGHT = 188;
}
