// Stand-in for Minecraft 1.12.2's RayTraceResult: what a trace or a projectile hit.
package net.minecraft.util.math;

import net.minecraft.entity.Entity;
import net.minecraft.util.EnumFacing;

public class RayTraceResult {
    public enum Type { MISS, BLOCK, ENTITY }

    public Type field_72313_a;
    public EnumFacing field_178784_b;
    public Vec3d field_72307_f;
    public Entity field_72308_g;

    /**
     * pos is dropped in this stub, while the game's RayTraceResult keeps it as the hit block
     * position.
     */
    public RayTraceResult(Type type, Vec3d hitVec, EnumFacing side, BlockPos pos) {
        field_72313_a = type;
        field_72307_f = hitVec;
        field_178784_b = side;
    }

    public RayTraceResult(Vec3d hitVec, EnumFacing side, BlockPos pos) { this(Type.BLOCK, hitVec, side, pos); }

    public RayTraceResult(Entity entity) {
        this(Type.ENTITY, new Vec3d(entity.field_70165_t, entity.field_70163_u, entity.field_70161_v), null, BlockPos.field_177992_a);
        field_72308_g = entity;
    }
}
