// Stand-in for Mantle's TextData: one run of text in a page file.
package slimeknights.mantle.client.book.data.element;

public class TextData {
    public String text = "";
    public boolean paragraph;

    public TextData() {
    }

    public TextData(String text) {
        this.text = text;
    }
}
