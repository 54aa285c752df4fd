// Stand-in for Mantle's BookData: a book's repositories, sections, strings and transformers; load() reads it all.
package slimeknights.mantle.client.book.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import slimeknights.mantle.client.book.BookTransformer;
import slimeknights.mantle.client.book.repository.BookRepository;

public class BookData {
    public final ArrayList<SectionData> sections = new ArrayList<>();
    public final Map<String, String> strings = new HashMap<>();
    protected final ArrayList<BookRepository> repositories;
    protected final ArrayList<BookTransformer> transformers = new ArrayList<>();
    private boolean loaded;

    public BookData(BookRepository... repositories) {
        this.repositories = new ArrayList<>(Arrays.asList(repositories));
    }

    public void addRepository(BookRepository repository) {
        if (repository != null && !repositories.contains(repository)) repositories.add(repository);
    }

    public void addTransformer(BookTransformer transformer) {
        if (transformer != null && !transformers.contains(transformer)) transformers.add(transformer);
    }

    // Reads every repository's sections and pages and its language.lang strings, then runs the transformers in order.
    public void load() {
        if (loaded) return;
        loaded = true;
        for (BookRepository repository : repositories) {
            String lang = repository.readText("language.lang");
            if (lang != null)
                for (String line : lang.split("\r?\n")) {
                    int eq = line.indexOf('=');
                    if (eq > 0 && !line.startsWith("#")) strings.put(line.substring(0, eq), line.substring(eq + 1));
                }
            for (SectionData section : repository.getSections()) {
                section.parent = this;
                if (section.source == null) section.source = repository;
                sections.add(section);
                section.load();
            }
        }
        for (BookTransformer transformer : transformers) transformer.transform(this);
    }

    public void reset() {
        loaded = false;
        sections.clear();
        strings.clear();
    }

    public SectionData findSection(String name) {
        for (SectionData section : sections)
            if (section.name.equals(name)) return section;
        return null;
    }
}
