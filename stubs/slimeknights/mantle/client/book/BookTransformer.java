// Stand-in for Mantle's BookTransformer: changes a book after its sections and pages are loaded.
package slimeknights.mantle.client.book;

import slimeknights.mantle.client.book.data.BookData;

public abstract class BookTransformer {
    public abstract void transform(BookData book);
}
