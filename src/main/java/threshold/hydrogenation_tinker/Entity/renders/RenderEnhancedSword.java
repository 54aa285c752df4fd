/*
 * Draws the flying sword entity as the flat square model, textured with a fixed item image, turned
 * by the entity's yaw and blended by alpha. The render pushes a matrix, turns lighting off and
 * blending on, and then restores both before popping, so the state does not carry into later
 * renders.
 */
package threshold.hydrogenation_tinker.Entity.renders;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;

import org.lwjgl.opengl.GL11;

import threshold.hydrogenation_tinker.Entity.EntityEnhancedSword;
import threshold.hydrogenation_tinker.Entity.models.ModelFlyingSword;

public class RenderEnhancedSword extends Render<EntityEnhancedSword> {
    private final ModelBase model = new ModelFlyingSword();
    private static final ResourceLocation MY_ENTITY_TEXTURE = new ResourceLocation("hydrogenation_tinker", "textures/items/cosmos_ark.png");

    public RenderEnhancedSword(RenderManager manager)
    {
        super(manager);
    }

    @Override
    public void func_76986_a(EntityEnhancedSword entity, double x, double y, double z, float entityYaw, float partialTicks)
    {
        super.func_76986_a(entity, x, y, z, entityYaw, partialTicks);

        GlStateManager.func_179094_E();
        GlStateManager.func_179109_b((float)x, (float)y, (float)z);
        this.func_180548_c(entity);
        // The negative x and y scale mirrors the model, so the later -0.5 shift on y raises it by
        // half a block in world space.
        GlStateManager.func_179152_a(-1.0F, -1.0F, 1.0F);
        // Yaw plus 135 degrees is wrapped into the -180 to 180 range before the turn about the
        // vertical axis.
        GlStateManager.func_179114_b(MathHelper.func_76142_g(135.0F + entityYaw), 0.0F, 1.0F, 0.0F);
        GlStateManager.func_179140_f();
        GlStateManager.func_179147_l();
        GlStateManager.func_179112_b(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GlStateManager.func_179109_b(0.0F, -0.5F, 0.0F);
        float scale = 0.5F;
        // The scale is 1/32 × 0.5 = 1/64, so the 128-unit square is drawn two blocks wide; partial
        // ticks go into the head-pitch slot.
        this.model.func_78088_a(entity, 0.0F, 0.0F, 0.0F, 0.0F, partialTicks, 1.0F / 32.0F * scale);
        GlStateManager.func_179145_e();
        GlStateManager.func_179084_k();
        GlStateManager.func_179121_F();
    }

    @Override
    protected ResourceLocation func_110775_a(EntityEnhancedSword entity) {
        return MY_ENTITY_TEXTURE;
    }

}
