// Stand-in for Tinkers' Construct's ContentListing ("listing" pages): a title and entries linking to pages.
package slimeknights.tconstruct.library.book.content;

import java.util.ArrayList;
import java.util.List;

import slimeknights.mantle.client.book.data.BookData;
import slimeknights.mantle.client.book.data.PageData;
import slimeknights.mantle.client.gui.book.GuiBook;
import slimeknights.mantle.client.gui.book.element.BookElement;
import slimeknights.mantle.client.gui.book.element.ElementText;
import slimeknights.tconstruct.library.book.TinkerPage;

/**
 * build draws the title, then one 9-pixel text line per entry name, 10 pixels apart, starting 16
 * pixels down when there is a title.
 */
public class ContentListing extends TinkerPage {
    public String title;
    public final transient List<String> entryNames = new ArrayList<>();
    public final transient List<PageData> entryPages = new ArrayList<>();

    public void addEntry(String text, PageData link) {
        entryNames.add(text);
        entryPages.add(link);
    }

    @Override
    public void build(BookData book, ArrayList<BookElement> list, boolean rightSide) {
        int y = 0;
        if (title != null) {
            addTitle(list, title, true);
            y = 16;
        }
        for (String name : entryNames) {
            list.add(new ElementText(0, y, GuiBook.PAGE_WIDTH, 9, name));
            y += 10;
        }
    }
}
