// Stand-in for Mantle's SectionData: a named section of pages, listed inline or in its data file.
package slimeknights.mantle.client.book.data;

import java.util.ArrayList;
import java.util.Arrays;

import com.google.gson.JsonParseException;

import slimeknights.mantle.client.book.BookLoader;
import slimeknights.mantle.client.book.repository.BookRepository;

public class SectionData {
    public String name;
    public String title = "";
    public String data = "";
    public ArrayList<PageData> pages = new ArrayList<>();
    public transient BookData parent;
    public transient BookRepository source;

    public SectionData() {
    }

    public void load() {
        if (name == null) name = "section" + (parent == null ? 0 : parent.sections.indexOf(this));
        if (pages == null) pages = new ArrayList<>();
        if (data != null && !data.isEmpty()) {
            String text = source == null ? null : source.readText(data);
            if (text == null) throw new JsonParseException("Section " + name + ": page list " + data + " not found");
            PageData[] listed = BookLoader.GSON.fromJson(text, PageData[].class);
            if (listed != null) pages.addAll(Arrays.asList(listed));
        }
        for (PageData page : new ArrayList<>(pages)) {
            page.parent = this;
            if (page.source == null) page.source = source;
            page.load();
        }
    }
}
