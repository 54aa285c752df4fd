/*
 * Draws slash entities as one frame of a flat sprite-sheet model, tinted, scaled by the entity's
 * radius and tilted by its vertical and horizontal angles. The constructor reads the real pixel
 * size of the texture so that the model's texture mapping matches the sheet, and it counts the
 * frames from the area list. Each render picks a frame from the entity's living and swing times,
 * writes it into the shared model and then draws. Lighting, blending and colour are reset
 * afterwards.
 */
package threshold.hydrogenation_tinker.Entity.renders;

import java.io.IOException;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.texture.PngSizeInfo;
import net.minecraft.client.resources.IResource;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.Vec3d;

import org.lwjgl.opengl.GL11;

import threshold.hydrogenation_tinker.Entity.EntitySlashNew;
import threshold.hydrogenation_tinker.Entity.models.ModelSlash;
import threshold.hydrogenation_tinker.utils.Utils;

public class RenderSlash<T extends EntitySlashNew> extends Render<T>{
    public ResourceLocation TEXTURE;
    public int TEXTURE_COUNT;

    protected final ModelSlash model;

    public RenderSlash(RenderManager manager) {
        // The default sheet is split into four 32 by 32 tiles at (32, 0), (32, 32), (0, 0) and (0,
        // 32), played in that order, each anchored at its corner.
        this(manager, new ResourceLocation("hydrogenation_tinker", "textures/entity/splashes.png"), new int[][]{new int[]{32, 0, 32, 32}, new int[] {32, 32, 32, 32}, new int[] {0, 0, 32, 32}, new int[] {0, 32, 32, 32}}, new int[][]{{0, 0}, {0, 0}, {0, 0}, {0, 0}});
    }

    public RenderSlash(RenderManager manager, ResourceLocation texture, int[][] areas, int[][] centers) {
        super(manager);
        this.TEXTURE = texture;
        int width = 64;
        int height = 64;
        // Only the PNG header is read to get the size; if the texture can't be opened, the trace
        // is printed and the model falls back to a 64 by 64 sheet.
        try (IResource resource = Minecraft.func_71410_x().func_110442_L().func_110536_a(texture)) {
            PngSizeInfo info = new PngSizeInfo(resource.func_110527_b());
            width = info.field_188533_a;
            height = info.field_188534_b;
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.model = new ModelSlash(width, height, areas, centers);
        // TEXTURE_COUNT equals the number of areas, and getPosition uses it to scale the frame
        // index.
        this.TEXTURE_COUNT = areas.length;
    }

    @Override
    public void func_76986_a(T entity, double x, double y, double z, float entityYaw, float partialTicks) {
        super.func_76986_a(entity, x, y, z, entityYaw, partialTicks);

        // Invisible slashes are not drawn, but the base render still runs first.
        if (entity.func_82150_aj()) return;

        GlStateManager.func_179094_E();
        this.func_180548_c(entity);
        float[] color = entity.getColor();
        // Only a three-component colour is applied; the colour is set back to white before the
        // matrix is popped so that later renders are not tinted.
        if (color.length == 3) {
            GlStateManager.func_179124_c(color[0], color[1], color[2]);
        }
        GlStateManager.func_179140_f();
        GlStateManager.func_179147_l();
        GlStateManager.func_179112_b(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GlStateManager.func_179109_b((float)x, (float)y, (float)z);
        // The negative x and y radius both sizes the slash to its radius and mirrors it.
        GlStateManager.func_179152_a(-entity.getRadius(), -entity.getRadius(), entity.getRadius());
        this.rotate(entity, (float) entity.getFacing());
        // Must be set before the model render, which draws only box[frame].
        this.model.frame = getPosition(entity);
        // The rotated angle minus 45 degrees goes in the head-pitch slot, which ModelSlash turns
        // into the frame's spin about its vertical axis.
        this.model.func_78088_a(entity, 0.0F, 0.0F, 0.0F, 0.0F, (float) Utils.handleAngle(entity.getAngleRotated() - 45.0), 1.0F / 32.0F);
        GlStateManager.func_179145_e();
        GlStateManager.func_179084_k();
        GlStateManager.func_179124_c(1.0F, 1.0F, 1.0F);
        GlStateManager.func_179121_F();
    }

    /**
     * Chooses the frame from two timed phases, and the closing phase is tested first, so it wins
     * when both apply. While the swing time left, swingTime − living_time, is under the collect
     * time, that quotient is scaled by the frame count and cast to int, so the frames run back
     * toward 0 as the swing ends. Otherwise, while living_time is under the collect time,
     * living_time is scaled the same way, so the frames advance from 0. Between the phases the
     * last frame holds. With four frames, a quotient of 0.5 gives frame 2.
     */
    protected int getPosition(EntitySlashNew entity) {
        if (entity.getSwingTime() - entity.living_time < entity.getCollectTime())
        {
            int index = (int) ((entity.getSwingTime() - entity.living_time) / entity.getCollectTime() * TEXTURE_COUNT);
            if (index > TEXTURE_COUNT) {
                return TEXTURE_COUNT - 1;
            }
            // A negative time left would give a negative index, so the index is raised to 0.
            if (index < 0) {
                index = 0;
            }
            return index;
        }
        if (entity.living_time < entity.getCollectTime()) {
            int index = (int)(entity.living_time / entity.getCollectTime() * TEXTURE_COUNT);
            if (index > TEXTURE_COUNT) {
                return TEXTURE_COUNT - 1;
            }
            if (index < 0) {
                index = 0;
            }
            return index;
        }
        return TEXTURE_COUNT - 1;
    }

    /**
     * Tilts by the vertical angle about a horizontal axis set by the yaw, then by the horizontal
     * angle about the axis a quarter turn from it. For middle_yaw 0, the first axis is (-1, 0, ~0)
     * and the second is (~0, 0, -1), which is snapped to (0, 0, -1). The angles given to both
     * rotate calls are in degrees; the yaw is converted to radians only to build the axes.
     */
    protected void rotate(T entity, float middle_yaw) {
        Vec3d axis = new Vec3d(Math.cos(-Math.toRadians(middle_yaw) - Math.PI), 0, Math.sin(-Math.toRadians(middle_yaw) - Math.PI));
        GlStateManager.func_179114_b(entity.getVerticalAngle(), (float)axis.field_72450_a, 0, (float)axis.field_72449_c);
        axis = new Vec3d(Math.cos(-Math.toRadians(middle_yaw) - Math.PI / 2.0), 0, Math.sin(-Math.toRadians(middle_yaw) - Math.PI / 2.0));
        // Near-zero components snap the second axis to a unit axis of the same sign. For example,
        // middle_yaw 90 gives (-1, 0, ~0), so z is under 0.01 and the axis becomes (-1, 0, 0).
        if (Math.abs(axis.field_72450_a) < 0.01) {
            axis = new Vec3d(0.0, 0, Math.signum(axis.field_72449_c));
        }
        if (Math.abs(axis.field_72449_c) < 0.01) {
            axis = new Vec3d(Math.signum(axis.field_72450_a), 0, 0.0);
        }
        GlStateManager.func_179114_b(entity.getHorizontalAngle(), (float)axis.field_72450_a, 0, (float)axis.field_72449_c);
    }

    @Override
    protected ResourceLocation func_110775_a(T entity) {
        return TEXTURE;
    }
}
