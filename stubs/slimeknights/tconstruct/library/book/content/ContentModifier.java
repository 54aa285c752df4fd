// Stand-in for Tinkers' Construct's ContentModifier ("modifier" pages): a modifier's name, text and effects.
package slimeknights.tconstruct.library.book.content;

import java.util.ArrayList;

import slimeknights.mantle.client.book.data.BookData;
import slimeknights.mantle.client.book.data.element.TextData;
import slimeknights.mantle.client.gui.book.GuiBook;
import slimeknights.mantle.client.gui.book.element.BookElement;
import slimeknights.mantle.client.gui.book.element.ElementText;
import slimeknights.tconstruct.library.TinkerRegistry;
import slimeknights.tconstruct.library.book.TinkerPage;
import slimeknights.tconstruct.library.modifiers.IModifier;

/**
 * build titles the page with the registered modifier's localized name, or else modifierName, with
 * the text lines and then the dash-prefixed effects in one block below.
 */
public class ContentModifier extends TinkerPage {
    public String modifierName;
    public TextData[] text;
    public String[] effects;

    @Override
    public void build(BookData book, ArrayList<BookElement> list, boolean rightSide) {
        IModifier modifier = TinkerRegistry.getModifier(modifierName);
        addTitle(list, modifier != null ? modifier.getLocalizedName() : String.valueOf(modifierName), true);
        StringBuilder builder = new StringBuilder();
        if (text != null) for (TextData data : text) builder.append(data.text).append('\n');
        if (effects != null) for (String effect : effects) builder.append("- ").append(effect).append('\n');
        list.add(new ElementText(0, 16, GuiBook.PAGE_WIDTH, GuiBook.PAGE_HEIGHT - 16, builder.toString().trim()));
    }
}
