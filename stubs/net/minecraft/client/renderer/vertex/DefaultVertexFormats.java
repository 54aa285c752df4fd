// Stand-in for Minecraft 1.12.2's DefaultVertexFormats: the two layouts the mod draws with.
package net.minecraft.client.renderer.vertex;

public class DefaultVertexFormats {
    public static final VertexFormat field_181706_f = new VertexFormat("position_color");
    public static final VertexFormat field_181709_i = new VertexFormat("position_tex_color");
}
