// Stand-in for Tinkers' Construct's TinkerBook: the Tinkers manual, its page types and its "tools" section.
package slimeknights.tconstruct.library.book;

import slimeknights.mantle.client.book.BookLoader;
import slimeknights.mantle.client.book.BookTransformer;
import slimeknights.mantle.client.book.data.BookData;
import slimeknights.mantle.client.book.data.PageData;
import slimeknights.mantle.client.book.data.SectionData;
import slimeknights.mantle.client.book.repository.FileRepository;
import slimeknights.tconstruct.library.book.content.ContentListing;
import slimeknights.tconstruct.library.book.content.ContentModifier;
import slimeknights.tconstruct.library.book.content.ContentPageIconList;
import slimeknights.tconstruct.library.book.content.ContentTool;

/**
 * Loading the class registers the four page types before the book, then adds one transformer,
 * which creates a "tools" section holding a single listing page if the book has none.
 */
public final class TinkerBook {
    public static final FileRepository REPOSITORY = new FileRepository("tconstruct:book");
    public static final BookData INSTANCE;

    static {
        BookLoader.registerPageType("listing", ContentListing.class);
        BookLoader.registerPageType("icons", ContentPageIconList.class);
        BookLoader.registerPageType("tool", ContentTool.class);
        BookLoader.registerPageType("modifier", ContentModifier.class);
        INSTANCE = BookLoader.registerBook("tconstruct", false, false, REPOSITORY);
        INSTANCE.addTransformer(new ToolsSection());
    }

    private TinkerBook() {
    }

    // Runs first: makes sure the book has a "tools" section that starts with a listing page.
    private static class ToolsSection extends BookTransformer {
        @Override
        public void transform(BookData book) {
            if (book.findSection("tools") != null) return;
            SectionData section = new SectionData();
            section.name = "tools";
            section.parent = book;
            section.source = REPOSITORY;
            ContentListing listing = new ContentListing();
            listing.title = "Tools";
            PageData page = new PageData();
            page.parent = section;
            page.source = REPOSITORY;
            page.content = listing;
            section.pages.add(page);
            book.sections.add(section);
            page.load();
        }
    }
}
