/*
 * Draws EntityMarbleBlock by binding one fixed texture and rendering ModelMarbleBlock at the
 * position the render manager supplies, lifted and scaled down to the entity's size.
 */
package threshold.hydrogenation_tinker.Entity.renders;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.util.ResourceLocation;

import threshold.hydrogenation_tinker.Entity.EntityMarbleBlock;
import threshold.hydrogenation_tinker.Entity.models.ModelMarbleBlock;

public class RenderMarbleBlock extends Render<EntityMarbleBlock> {
    /**
     * A single model instance serves every marble block this renderer draws.
     */
    private final ModelBase model = new ModelMarbleBlock();
    private static final ResourceLocation MY_ENTITY_TEXTURE = new ResourceLocation("hydrogenation_tinker", "textures/entity/marble_block.png");

    public RenderMarbleBlock(RenderManager manager)
    {
        super(manager);
    }

    @Override
    public void func_76986_a(EntityMarbleBlock entity, double x, double y, double z, float entityYaw, float partialTicks)
    {
        super.func_76986_a(entity, x, y, z, entityYaw, partialTicks);

        // The push here and the pop at the end must stay paired, so the translation does not leak
        // into later renders.
        GlStateManager.func_179094_E();
        // The model's box is centred on its origin, so it is raised to the middle of the 5-high
        // entity. Scale 1/64 makes the 320-unit box 5 blocks tall.
        GlStateManager.func_179109_b((float)x, (float)y + 2.5F, (float)z);
        // Binds the texture returned by func_110775_a before the model draws.
        this.func_180548_c(entity);
        // Only the last argument, the scale, matters here; the animation inputs are all zero.
        this.model.func_78088_a(entity, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F / 64.0F);
        GlStateManager.func_179121_F();
    }

    @Override
    protected ResourceLocation func_110775_a(EntityMarbleBlock entity) {
        return MY_ENTITY_TEXTURE;
    }
}
