// Stand-in for Minecraft 1.12.2's Render: an entity renderer's texture binding and render hook (drawing does nothing).
package net.minecraft.client.renderer.entity;

import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public abstract class Render<T extends Entity> {
    protected final RenderManager renderManager;

    protected Render(RenderManager renderManager) { this.renderManager = renderManager; }

    public void func_76986_a(T entity, double x, double y, double z, float entityYaw, float partialTicks) {
    }

    protected boolean func_180548_c(T entity) {
        ResourceLocation location = func_110775_a(entity);
        if (location == null) return false;
        renderManager.field_78724_e.func_110577_a(location);
        return true;
    }

    protected abstract ResourceLocation func_110775_a(T entity);
}
