// Stand-in for Mantle's ContentText ("text" pages): a title and runs of text.
package slimeknights.mantle.client.book.data.content;

import java.util.ArrayList;

import slimeknights.mantle.client.book.data.BookData;
import slimeknights.mantle.client.book.data.element.TextData;
import slimeknights.mantle.client.gui.book.GuiBook;
import slimeknights.mantle.client.gui.book.element.BookElement;
import slimeknights.mantle.client.gui.book.element.ElementText;

public class ContentText extends PageContent {
    public String title;
    public TextData[] text;

    @Override
    public void build(BookData book, ArrayList<BookElement> list, boolean rightSide) {
        int y = 0;
        if (title != null && !title.isEmpty()) {
            addTitle(list, title);
            y = 16;
        }
        if (text == null) return;
        StringBuilder builder = new StringBuilder();
        // Runs join as plain text, with a blank line before a paragraph run; Mantle's ElementText
        // draws each run's formatting.
        for (TextData data : text) {
            if (data.paragraph && builder.length() > 0) builder.append("\n\n");
            builder.append(data.text);
        }
        list.add(new ElementText(0, y, GuiBook.PAGE_WIDTH, GuiBook.PAGE_HEIGHT - y, builder.toString()));
    }
}
