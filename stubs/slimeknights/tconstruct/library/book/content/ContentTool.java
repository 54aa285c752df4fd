// Stand-in for Tinkers' Construct's ContentTool ("tool" pages): a tool's name, text and properties.
package slimeknights.tconstruct.library.book.content;

import java.util.ArrayList;

import slimeknights.mantle.client.book.data.BookData;
import slimeknights.mantle.client.book.data.element.TextData;
import slimeknights.mantle.client.gui.book.GuiBook;
import slimeknights.mantle.client.gui.book.element.BookElement;
import slimeknights.mantle.client.gui.book.element.ElementText;
import slimeknights.tconstruct.library.TinkerRegistry;
import slimeknights.tconstruct.library.book.TinkerPage;
import slimeknights.tconstruct.library.tools.ToolCore;

/**
 * build titles the page with the first registered tool whose identifier or registry path equals
 * toolName, or else with toolName, above one block of text and dash-prefixed properties.
 */
public class ContentTool extends TinkerPage {
    public String toolName;
    public TextData[] text;
    public String[] properties;

    // The registered tool whose identifier or registry path is toolName, or null.
    public ToolCore getTool() {
        for (ToolCore tool : TinkerRegistry.getTools())
            if (tool.getIdentifier().equals(toolName) || (tool.getRegistryName() != null && tool.getRegistryName().func_110623_a().equals(toolName)))
                return tool;
        return null;
    }

    @Override
    public void build(BookData book, ArrayList<BookElement> list, boolean rightSide) {
        ToolCore tool = getTool();
        addTitle(list, tool != null ? tool.getLocalizedName() : String.valueOf(toolName), true);
        StringBuilder builder = new StringBuilder();
        if (text != null) for (TextData data : text) builder.append(data.text).append('\n');
        if (properties != null) for (String property : properties) builder.append("- ").append(property).append('\n');
        list.add(new ElementText(0, 16, GuiBook.PAGE_WIDTH, GuiBook.PAGE_HEIGHT - 16, builder.toString().trim()));
    }
}
