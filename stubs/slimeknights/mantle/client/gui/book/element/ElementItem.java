// Stand-in for Mantle's ElementItem: an item icon on a book page, 16 pixels times its scale.
package slimeknights.mantle.client.gui.book.element;

import net.minecraft.item.ItemStack;

public class ElementItem extends SizedBookElement {
    public final ItemStack item;
    public final float scale;

    public ElementItem(int x, int y, float scale, ItemStack item) {
        super(x, y, (int) (16 * scale), (int) (16 * scale));
        this.scale = scale;
        this.item = item;
    }
}
