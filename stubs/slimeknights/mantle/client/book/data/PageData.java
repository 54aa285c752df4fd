// Stand-in for Mantle's PageData: a page of a section; load() reads its content from its file by page type.
package slimeknights.mantle.client.book.data;

import com.google.gson.JsonParseException;

import slimeknights.mantle.client.book.BookLoader;
import slimeknights.mantle.client.book.data.content.ContentError;
import slimeknights.mantle.client.book.data.content.PageContent;
import slimeknights.mantle.client.book.repository.BookRepository;

public class PageData {
    public String name;
    public String type = "";
    public String data = "";
    public transient SectionData parent;
    public transient BookRepository source;
    public transient PageContent content;

    public PageData() {
    }

    // A page whose data names a file gets its content from that file, read as its type's class;
    // a page with no file ("" or "no-load") keeps the content set on it.
    public void load() {
        if (name == null) name = "page" + (parent == null ? 0 : parent.pages.indexOf(this) + 1);
        if (data != null && !data.isEmpty() && !data.equals("no-load")) content = read();
        if (content == null) content = new ContentError("Page " + name + " has no content");
        content.parent = this;
        content.load();
    }

    private PageContent read() {
        Class<? extends PageContent> clazz = BookLoader.getPageType(type);
        if (clazz == null) return new ContentError("Unknown page type " + type + " for " + data);
        BookRepository from = source != null ? source : parent == null ? null : parent.source;
        String text = from == null ? null : from.readText(data);
        if (text == null) return new ContentError("Page file " + data + " not found");
        try {
            PageContent read = BookLoader.GSON.fromJson(text, clazz);
            return read != null ? read : new ContentError("Page file " + data + " is empty");
        } catch (JsonParseException e) {
            return new ContentError("Page file " + data + ": " + e.getMessage());
        }
    }
}
