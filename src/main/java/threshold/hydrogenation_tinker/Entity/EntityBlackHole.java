package threshold.hydrogenation_tinker.Entity;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EntityDamageSource;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;

import threshold.hydrogenation_tinker.HydrogenationConfig;
import threshold.hydrogenation_tinker.utils.Utils;

/**
 * Made by Horizon. It stands still for MAX_LIVING_TIME_BLACK_HOLE ticks, pulling the living
 * entities within BLACK_HOLE_RADIUS to its centre and damaging them for its thrower, whom it
 * spares. Unless safe or FORCED_SAFE_BLACK_HOLE, it also breaks the blocks within the radius.
 */
public class EntityBlackHole extends EntityDamageTaker {
    public boolean safe;

    public EntityBlackHole(World world) {
        super(world);
        this.living_time = HydrogenationConfig.TRAITS_CONFIG.MAX_LIVING_TIME_BLACK_HOLE;
        this.field_70145_X = true;
    }

    public EntityBlackHole(World world, double x, double y, double z, EntityLivingBase attacker, boolean safe) {
        super(world, x, y, z, 0, attacker);
        this.living_time = HydrogenationConfig.TRAITS_CONFIG.MAX_LIVING_TIME_BLACK_HOLE;
        this.field_70145_X = true;
        this.safe = safe;
    }

    @Override
    public boolean canLivingSelf() {
        return false;
    }

    @Override
    public void tick() {
        if (field_70170_p.field_72995_K) return;
        int radius = HydrogenationConfig.TRAITS_CONFIG.BLACK_HOLE_RADIUS;
        Vec3d centre = func_174791_d();
        for (EntityLivingBase living : field_70170_p.func_175647_a(EntityLivingBase.class, new AxisAlignedBB(field_70165_t - radius, field_70163_u - radius, field_70161_v - radius, field_70165_t + radius, field_70163_u + radius, field_70161_v + radius), entity -> {
            if (entity == null || entity.func_70032_d(this) > radius) return false;
            return canLivingSelf() || entity != field_70192_c;
        })) {
            // A pull of 0.2 a tick toward the centre, added to the entity's own motion.
            Vec3d pull = centre.func_178788_d(living.func_174791_d()).func_72432_b().func_186678_a(0.2);
            living.field_70159_w += pull.field_72450_a;
            living.field_70181_x += pull.field_72448_b;
            living.field_70179_y += pull.field_72449_c;
            effectEntity(living);
        }
        if (safe || HydrogenationConfig.TRAITS_CONFIG.FORCED_SAFE_BLACK_HOLE) return;
        BlockPos origin = func_180425_c();
        for (int dx = -radius; dx <= radius; dx++)
            for (int dy = -radius; dy <= radius; dy++)
                for (int dz = -radius; dz <= radius; dz++) {
                    if (dx * dx + dy * dy + dz * dz > radius * radius) continue;
                    BlockPos pos = origin.func_177982_a(dx, dy, dz);
                    // Air is skipped, and so is what has a negative hardness, such as bedrock.
                    if (field_70170_p.func_175623_d(pos) || field_70170_p.func_180495_p(pos).func_185887_b(field_70170_p, pos) < 0) continue;
                    field_70170_p.func_175655_b(pos, true);
                }
    }

    /**
     * Players take BLACK_HOLE_DAMAGE_PLAYER, bosses BLACK_HOLE_DAMAGE_BOSS, others
     * BLACK_HOLE_DAMAGE_NON_BOSS percent of their max health. Their hurt-resistance time, kept by
     * func_70097_a, limits how often the hits land.
     */
    @Override
    public void effectEntity(Entity target) {
        if (!(target instanceof EntityLivingBase)) return;
        EntityLivingBase living = (EntityLivingBase) target;
        float damage;
        if (living instanceof EntityPlayer) damage = HydrogenationConfig.TRAITS_CONFIG.BLACK_HOLE_DAMAGE_PLAYER;
        else if (Utils.isBoss(living)) damage = HydrogenationConfig.TRAITS_CONFIG.BLACK_HOLE_DAMAGE_BOSS;
        else damage = living.func_110138_aP() * HydrogenationConfig.TRAITS_CONFIG.BLACK_HOLE_DAMAGE_NON_BOSS / 100F;
        living.func_70097_a(new EntityDamageSource("generic", this.field_70192_c), damage);
    }

    /**
     * Impacts do nothing; it stands where it was made.
     */
    @Override
    protected void func_70184_a(RayTraceResult result) {
    }

    @Override
    public void func_70037_a(NBTTagCompound compound) {
        super.func_70037_a(compound);
        this.safe = compound.func_74767_n("safe");
    }

    @Override
    public void func_70014_b(NBTTagCompound compound) {
        super.func_70014_b(compound);
        compound.func_74757_a("safe", safe);
    }

    @Override
    public void readByteSafe(ByteBuf bytes) throws IndexOutOfBoundsException {
        super.readByteSafe(bytes);
        this.safe = bytes.readBoolean();
    }

    @Override
    public void writeSpawnData(ByteBuf buffer) {
        super.writeSpawnData(buffer);
        buffer.writeBoolean(safe);
    }
}
