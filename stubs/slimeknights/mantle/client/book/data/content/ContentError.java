// Stand-in for Mantle's ContentError: the page shown when a page cannot be loaded, with the reason.
package slimeknights.mantle.client.book.data.content;

import java.util.ArrayList;

import slimeknights.mantle.client.book.data.BookData;
import slimeknights.mantle.client.gui.book.GuiBook;
import slimeknights.mantle.client.gui.book.element.BookElement;
import slimeknights.mantle.client.gui.book.element.ElementText;

public class ContentError extends PageContent {
    public final String errorMessage;

    public ContentError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    @Override
    public void build(BookData book, ArrayList<BookElement> list, boolean rightSide) {
        addTitle(list, "Error");
        list.add(new ElementText(0, 16, GuiBook.PAGE_WIDTH, GuiBook.PAGE_HEIGHT - 16, errorMessage));
    }
}
