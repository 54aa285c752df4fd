/*
 * Builds one flat box per texture area so that a slash effect shows one animation frame at a time.
 * The renderer chooses the frame by setting frame before each render, and the rotation hook turns
 * every box about the vertical axis by the angle passed in the head-pitch slot.
 */
package threshold.hydrogenation_tinker.Entity.models;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.entity.Entity;

public class ModelSlash extends ModelBase {
    public ModelRenderer[] box;
    public int frame;

    /**
     * Each area is {u, v, width, depth} in texture pixels, and each center is an {x, z} offset
     * subtracted from the box origin; a missing or malformed center defaults to {0, 0}, and only a
     * four-value area gets a box.
     */
    public ModelSlash(int image_width, int image_height, int[][] areas, int[][] centers) {
        this.field_78090_t = image_width;
        this.field_78089_u = image_height;
        this.box = new ModelRenderer[areas.length];
        for (int i = 0; i < areas.length; i++) {
            int[] area = areas[i];
            if (area.length == 4) {
                this.box[i] = new ModelRenderer(this, area[0], area[1]);
                int[] center = new int[] {0, 0};
                if (i < centers.length && centers[i].length == 2)
                    center = centers[i];
                // Zero height makes each frame a horizontal quad; for center {16, 16} and a 32 by
                // 32 area, the quad spans -16 to 16 on x and z.
                this.box[i].func_78790_a(-center[0], 0.0F, -center[1], area[2], 0, area[3], 0.0F);
                this.box[i].func_78793_a(0.0F, 0.0F, 0.0F);
            }
        }
    }

    @Override
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        this.func_78087_a(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
        // frame must be a valid index into box before each render; RenderSlash sets it every frame.
        this.box[frame].func_78785_a(scale);
    }

    @Override
    public void func_78087_a(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor, Entity entityIn) {
        for (ModelRenderer modelRenderer : box) {
            // headPitch arrives in degrees and is converted because the model part stores its
            // angle in radians.
            modelRenderer.field_78796_g = (float)Math.toRadians(headPitch);
        }
    }
}
