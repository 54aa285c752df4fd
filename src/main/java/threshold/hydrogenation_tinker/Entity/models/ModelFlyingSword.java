/*
 * Builds one flat, zero-height square for the flying sword and draws it as a single piece after
 * the usual rotation-angle hook; the square is 128 by 128 model units, centred on the origin, with
 * a texture sheet of the same pixel size.
 */
package threshold.hydrogenation_tinker.Entity.models;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.entity.Entity;

public class ModelFlyingSword extends ModelBase {
    public static final int SIZE = 4;
    public static final int SCALE = 2;

    public ModelRenderer box;

    public ModelFlyingSword() {
        this.field_78090_t = 128;
        this.field_78089_u = 128;
        this.box = new ModelRenderer(this, 0, 0);
        // The origin is -16 × 4 = -64 and the size 32 × 4 = 128, so the square spans -64 to 64 on
        // x and z and lies at y = 0.
        this.box.func_78790_a(-16.0F * SIZE, 0.0F, -16.0F * SIZE, 32 * SIZE, 0, 32 * SIZE, 0.0F);
        this.box.func_78793_a(0.0F, 0.0F, 0.0F);
    }

    @Override
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        this.func_78087_a(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
        this.box.func_78785_a(scale);
    }

}
