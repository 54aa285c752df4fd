// Stand-in for Mantle's PageContent: a page's content, which builds the page's elements.
package slimeknights.mantle.client.book.data.content;

import java.util.ArrayList;

import slimeknights.mantle.client.book.data.BookData;
import slimeknights.mantle.client.book.data.PageData;
import slimeknights.mantle.client.gui.book.GuiBook;
import slimeknights.mantle.client.gui.book.element.BookElement;
import slimeknights.mantle.client.gui.book.element.ElementText;

public abstract class PageContent {
    public transient PageData parent;

    public void load() {
    }

    public abstract void build(BookData book, ArrayList<BookElement> list, boolean rightSide);

    public void addTitle(ArrayList<BookElement> list, String title) {
        addTitle(list, title, false);
    }

    /**
     * dropShadow is ignored here; Mantle draws the title with a shadow when it is set.
     */
    public void addTitle(ArrayList<BookElement> list, String title, boolean dropShadow) {
        list.add(new ElementText(0, 0, GuiBook.PAGE_WIDTH, 9, title));
    }
}
