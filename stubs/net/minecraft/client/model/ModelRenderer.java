// Stand-in for Minecraft 1.12.2's ModelRenderer: a model part with its boxes and Y angle (rendering does nothing).
package net.minecraft.client.model;

import java.util.ArrayList;
import java.util.List;

public class ModelRenderer {
    // Host: the boxes added, each {x, y, z, width, height, depth}.
    public final List<float[]> boxes = new ArrayList<>();
    public float field_78796_g;

    public ModelRenderer(ModelBase model, int textureOffsetX, int textureOffsetY) {
    }

    public void func_78790_a(float x, float y, float z, int width, int height, int depth, float scale) {
        boxes.add(new float[]{x, y, z, width, height, depth});
    }

    public void func_78793_a(float x, float y, float z) {
    }

    public void func_78785_a(float scale) {
    }
}
