/*
 * Builds a single tall box, 64 wide, 320 high and 64 deep, centred on the origin, and draws it as
 * one piece with a 64 by 64 texture sheet.
 */
package threshold.hydrogenation_tinker.Entity.models;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.entity.Entity;

public class ModelMarbleBlock extends ModelBase {
    public ModelRenderer box;

    public ModelMarbleBlock() {
        this.field_78090_t = 64;
        this.field_78089_u = 64;
        this.box = new ModelRenderer(this, 0, 0);
        // Offsets of minus half each size (-32, -160, -32) put the centre of the box on the
        // rotation point.
        this.box.func_78790_a(-32.0F, -160.0F, -32.0F, 64, 320, 64, 0.0F);
        this.box.func_78793_a(0.0F, 0.0F, 0.0F);
    }

    @Override
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        this.func_78087_a(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
        this.box.func_78785_a(scale);
    }

}
