// Stand-in for Tinkers' Construct's ContentPageIconList: pages of icons linking to pages, 16 per page.
package slimeknights.tconstruct.library.book.content;

import java.util.ArrayList;
import java.util.List;

import slimeknights.mantle.client.book.data.BookData;
import slimeknights.mantle.client.book.data.PageData;
import slimeknights.mantle.client.book.data.SectionData;
import slimeknights.mantle.client.gui.book.element.BookElement;
import slimeknights.mantle.client.gui.book.element.SizedBookElement;
import slimeknights.tconstruct.library.book.TinkerPage;

/**
 * getPagesNeededForItemCount appends ceil(count / 16) pages, for example three for 33 entries and
 * none for zero; addLink fills a page until it holds 16, and build draws only the title and icons.
 */
public class ContentPageIconList extends TinkerPage {
    public static final int ICONS_PER_PAGE = 16;

    public String title;
    public final transient List<SizedBookElement> icons = new ArrayList<>();
    public final transient List<String> names = new ArrayList<>();
    public final transient List<PageData> links = new ArrayList<>();

    // Adds enough icon pages for count entries to the end of the section and returns them in order.
    public static List<ContentPageIconList> getPagesNeededForItemCount(int count, SectionData data, String title) {
        List<ContentPageIconList> pages = new ArrayList<>();
        for (int left = count; left > 0; left -= ICONS_PER_PAGE) {
            ContentPageIconList content = new ContentPageIconList();
            content.title = title;
            PageData page = new PageData();
            page.parent = data;
            page.source = data.source;
            page.content = content;
            data.pages.add(page);
            page.load();
            pages.add(content);
        }
        return pages;
    }

    // False when the page is full.
    public boolean addLink(SizedBookElement icon, String name, PageData target) {
        if (icons.size() >= ICONS_PER_PAGE) return false;
        icons.add(icon);
        names.add(name);
        links.add(target);
        return true;
    }

    @Override
    public void build(BookData book, ArrayList<BookElement> list, boolean rightSide) {
        if (title != null) addTitle(list, title, true);
        list.addAll(icons);
    }
}
