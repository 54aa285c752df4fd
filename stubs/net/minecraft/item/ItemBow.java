// Stand-in for Minecraft 1.12.2's ItemBow: the arrow velocity curve the mod reads.
package net.minecraft.item;

public class ItemBow extends Item {
    public static float func_185059_b(int charge) {
        float f = (float) charge / 20.0F;
        f = (f * f + f * 2.0F) / 3.0F;
        return Math.min(f, 1.0F);
    }
}
