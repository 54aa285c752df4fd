// Stand-in for Minecraft 1.12.2's GlStateManager: every GL state call does nothing.
package net.minecraft.client.renderer;

public class GlStateManager {
    /**
     * These enums hold only four factors and no OpenGL constant, unlike Minecraft's, which carry
     * each factor's GL value.
     */
    public enum SourceFactor { ONE, ZERO, SRC_ALPHA, ONE_MINUS_SRC_ALPHA }

    public enum DestFactor { ONE, ZERO, SRC_ALPHA, ONE_MINUS_SRC_ALPHA }

    public static void func_179094_E() {}
    public static void func_179121_F() {}
    public static void func_179098_w() {}
    public static void func_179090_x() {}
    public static void func_179091_B() {}
    public static void func_179101_C() {}
    public static void func_179147_l() {}
    public static void func_179084_k() {}
    public static void func_179145_e() {}
    public static void func_179140_f() {}
    public static void func_179126_j() {}
    public static void func_179097_i() {}
    public static void func_187428_a(SourceFactor src, DestFactor dst, SourceFactor srcAlpha, DestFactor dstAlpha) {}
    public static void func_179112_b(int src, int dst) {}
    public static void func_179109_b(float x, float y, float z) {}
    public static void func_179152_a(float x, float y, float z) {}
    public static void func_179114_b(float angle, float x, float y, float z) {}
    public static void func_179124_c(float red, float green, float blue) {}
}
