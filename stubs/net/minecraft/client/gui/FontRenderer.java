// Stand-in for Minecraft 1.12.2's FontRenderer: text drawing does nothing.
package net.minecraft.client.gui;

public class FontRenderer {
    public int func_78276_b(String text, int x, int y, int color) {
        return x;
    }
}
