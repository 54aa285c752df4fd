// Stand-in for Minecraft 1.12.2's MathHelper: the helpers the mod and the stand-ins call, with real math.
package net.minecraft.util.math;

public class MathHelper {
    public static float func_76142_g(float value) {
        value = value % 360.0F;
        if (value >= 180.0F) value -= 360.0F;
        if (value < -180.0F) value += 360.0F;
        return value;
    }

    public static int func_76128_c(double value) {
        int i = (int) value;
        return value < (double) i ? i - 1 : i;
    }
}
