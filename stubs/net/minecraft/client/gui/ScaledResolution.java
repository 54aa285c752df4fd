// Stand-in for Minecraft 1.12.2's ScaledResolution: the GUI size for the display size and GUI scale.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class ScaledResolution {
    private final int width;
    private final int height;

    public ScaledResolution(Minecraft mc) {
        int scale = 1;
        int limit = mc.field_71474_y.guiScale == 0 ? 1000 : mc.field_71474_y.guiScale;
        while (scale < limit && mc.displayWidth / (scale + 1) >= 320 && mc.displayHeight / (scale + 1) >= 240) scale++;
        width = (int) Math.ceil(mc.displayWidth / (double) scale);
        height = (int) Math.ceil(mc.displayHeight / (double) scale);
    }

    public int func_78326_a() { return width; }

    public int func_78328_b() { return height; }
}
