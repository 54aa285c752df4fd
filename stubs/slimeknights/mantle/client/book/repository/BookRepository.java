// Stand-in for Mantle's BookRepository: where a book's sections and page files come from.
package slimeknights.mantle.client.book.repository;

import java.util.List;

import slimeknights.mantle.client.book.data.SectionData;

public abstract class BookRepository {
    public abstract List<SectionData> getSections();

    // Host: the text of a file of this repository, or null when there is none.
    public String readText(String path) {
        return null;
    }
}
