// Stand-in for Mantle's BookLoader: the page types by name, the JSON reader of page files, and book registration.
package slimeknights.mantle.client.book;

import java.util.HashMap;
import java.util.Map;

import com.google.gson.Gson;

import slimeknights.mantle.client.book.data.BookData;
import slimeknights.mantle.client.book.data.content.ContentText;
import slimeknights.mantle.client.book.data.content.PageContent;
import slimeknights.mantle.client.book.repository.BookRepository;

public class BookLoader {
    public static final Gson GSON = new Gson();
    private static final Map<String, Class<? extends PageContent>> typeToContentMap = new HashMap<>();
    private static final Map<String, BookData> books = new HashMap<>();

    static {
        // Mantle registers more page types than this one.
        registerPageType("text", ContentText.class);
    }

    public static void registerPageType(String name, Class<? extends PageContent> clazz) {
        if (typeToContentMap.containsKey(name)) throw new IllegalArgumentException("Page type " + name + " already in use.");
        typeToContentMap.put(name, clazz);
    }

    public static Class<? extends PageContent> getPageType(String name) {
        return typeToContentMap.get(name);
    }

    /**
     * appendIndex and appendContentTable are ignored here; Mantle uses them to add its index and
     * contents pages.
     */
    public static BookData registerBook(String name, boolean appendIndex, boolean appendContentTable, BookRepository... repositories) {
        BookData book = new BookData(repositories);
        books.put(name.contains(":") ? name : "mantle:" + name, book);
        return book;
    }

    // Host: a registered book by name ("domain:name"), or null.
    public static BookData getBook(String name) {
        return books.get(name);
    }
}
