// Stand-in for Tinkers' Construct's SectionTransformer: a book transformer applied to each section of one name.
package slimeknights.tconstruct.library.book.sectiontransformer;

import java.util.ArrayList;

import slimeknights.mantle.client.book.BookTransformer;
import slimeknights.mantle.client.book.data.BookData;
import slimeknights.mantle.client.book.data.SectionData;

/**
 * Iterates over a copy of the sections, so the per-section transform may add sections.
 */
public abstract class SectionTransformer extends BookTransformer {
    protected final String sectionName;

    public SectionTransformer(String sectionName) {
        this.sectionName = sectionName;
    }

    @Override
    public void transform(BookData book) {
        for (SectionData section : new ArrayList<>(book.sections))
            if (sectionName.equals(section.name)) transform(book, section);
    }

    public abstract void transform(BookData book, SectionData section);
}
