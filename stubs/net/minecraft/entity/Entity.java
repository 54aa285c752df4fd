// Stand-in for Minecraft 1.12.2's Entity: position, motion, rotation, box, dead flag, entity data, NBT and the update chain.
package net.minecraft.entity;

import java.util.UUID;

import net.minecraft.command.ICommandSender;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagDouble;
import net.minecraft.nbt.NBTTagFloat;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.registry.EntityEntry;
import net.minecraftforge.fml.common.registry.EntityRegistry;

public abstract class Entity implements ICommandSender {
    private static int nextEntityID;
    private int entityId = nextEntityID++;
    protected UUID entityUniqueID = UUID.randomUUID();
    private NBTTagCompound customEntityData;
    private AxisAlignedBB boundingBox = new AxisAlignedBB(0, 0, 0, 0, 0, 0);
    private boolean sneaking, invisible;
    public World field_70170_p;
    public double field_70165_t, field_70163_u, field_70161_v;
    public double field_70159_w, field_70181_x, field_70179_y;
    public float field_70177_z, field_70125_A;
    public boolean field_70122_E;
    public boolean field_70128_L;
    public float field_70130_N = 0.6F, field_70131_O = 1.8F;
    public boolean field_70145_X;
    public int field_70173_aa;
    public int field_70172_ad;

    public Entity(World world) {
        field_70170_p = world;
        func_70107_b(0, 0, 0);
        // Unlike Forge, no EntityConstructing event or capability gathering follows entityInit
        // here.
        func_70088_a();
    }

    protected abstract void func_70088_a();

    protected abstract void func_70037_a(NBTTagCompound compound);

    protected abstract void func_70014_b(NBTTagCompound compound);

    public int func_145782_y() { return entityId; }

    public NBTTagCompound getEntityData() {
        if (customEntityData == null) customEntityData = new NBTTagCompound();
        return customEntityData;
    }

    public AxisAlignedBB func_174813_aQ() { return boundingBox; }

    protected void func_70105_a(float width, float height) {
        field_70130_N = width;
        field_70131_O = height;
        // The box is always re-centred here; Minecraft acts only on a size change and grows the
        // box from its minimum corner.
        func_70107_b(field_70165_t, field_70163_u, field_70161_v);
    }

    public void func_70107_b(double x, double y, double z) {
        field_70165_t = x;
        field_70163_u = y;
        field_70161_v = z;
        double w = field_70130_N / 2.0F;
        boundingBox = new AxisAlignedBB(x - w, y, z - w, x + w, y + field_70131_O, z + w);
    }

    protected void func_70101_b(float yaw, float pitch) {
        field_70177_z = yaw % 360.0F;
        field_70125_A = pitch % 360.0F;
    }

    public void func_70080_a(double x, double y, double z, float yaw, float pitch) {
        // Unlike Minecraft, neither pitch (-90..90) nor coordinates (±30,000,000) are clamped
        // here.
        func_70101_b(yaw, pitch);
        func_70107_b(x, y, z);
    }

    public void func_70012_b(double x, double y, double z, float yaw, float pitch) { func_70080_a(x, y, z, yaw, pitch); }

    public void func_70634_a(double x, double y, double z) { func_70012_b(x, y, z, field_70177_z, field_70125_A); }

    public void func_70016_h(double x, double y, double z) {
        field_70159_w = x;
        field_70181_x = y;
        field_70179_y = z;
    }

    public void func_70024_g(double x, double y, double z) {
        field_70159_w += x;
        field_70181_x += y;
        field_70179_y += z;
    }

    // Host: moves by the given offsets; blocks do not stop the entity, it lands on solid ground below.
    public void move(double dx, double dy, double dz) {
        func_70107_b(field_70165_t + dx, field_70163_u + dy, field_70161_v + dz);
        field_70122_E = false;
        if (!field_70145_X && dy < 0 && field_70170_p != null) {
            BlockPos below = new BlockPos(field_70165_t, field_70163_u, field_70161_v);
            if (!field_70170_p.func_175623_d(below) && field_70170_p.func_180495_p(below).func_177230_c().func_149703_v()) {
                func_70107_b(field_70165_t, below.func_177956_o() + 1, field_70161_v);
                field_70181_x = 0;
                field_70122_E = true;
            }
        }
    }

    public void func_70071_h_() { func_70030_z(); }

    /**
     * Empty here; Minecraft's version stores previous positions and handles fire, water, lava and
     * falling out of the world.
     */
    public void func_70030_z() {
    }

    public void func_70106_y() { field_70128_L = true; }

    public boolean func_70089_S() { return !field_70128_L; }

    public boolean func_70097_a(DamageSource source, float amount) { return false; }

    public boolean func_70067_L() { return false; }

    public boolean func_70104_M() { return false; }

    public void func_70108_f(Entity other) {
        if (field_70145_X || other.field_70145_X) return;
        double dx = other.field_70165_t - field_70165_t, dz = other.field_70161_v - field_70161_v;
        double d = Math.max(Math.abs(dx), Math.abs(dz));
        if (d < 0.01) return;
        d = Math.sqrt(d);
        double f = Math.min(1.0, 1.0 / d) * 0.05 / d;
        func_70024_g(-dx * f, 0, -dz * f);
        other.func_70024_g(dx * f, 0, dz * f);
    }

    public boolean func_184222_aU() { return true; }

    public float func_70032_d(Entity e) { return (float) Math.sqrt(func_70068_e(e)); }

    public double func_70068_e(Entity e) {
        double dx = field_70165_t - e.field_70165_t, dy = field_70163_u - e.field_70163_u, dz = field_70161_v - e.field_70161_v;
        return dx * dx + dy * dy + dz * dz;
    }

    public float func_70047_e() { return field_70131_O * 0.85F; }

    public Vec3d func_70040_Z() { return func_70676_i(1.0F); }

    public Vec3d func_70676_i(float partialTicks) {
        // partialTicks is ignored; Minecraft interpolates from the previous rotation unless it is
        // 1.
        double yaw = -field_70177_z * 0.017453292F - Math.PI, pitch = -field_70125_A * 0.017453292F;
        double c = -Math.cos(pitch);
        return new Vec3d(Math.sin(yaw) * c, Math.sin(pitch), Math.cos(yaw) * c);
    }

    public Vec3d func_174791_d() { return new Vec3d(field_70165_t, field_70163_u, field_70161_v); }

    public BlockPos func_180425_c() { return new BlockPos(field_70165_t, field_70163_u + 0.5D, field_70161_v); }

    public World func_130014_f_() { return field_70170_p; }

    public MinecraftServer func_184102_h() { return field_70170_p == null ? null : field_70170_p.getServer(); }

    public Entity func_174793_f() { return this; }

    public boolean func_70003_b(int permLevel, String command) { return true; }

    public String func_70005_c_() {
        EntityEntry entry = EntityRegistry.getEntry(getClass());
        // Minecraft gives the custom name tag or the translated entity name instead.
        return entry != null ? entry.getName() : getClass().getSimpleName();
    }

    /**
     * Minecraft's base Entity drops messages; here they go to MinecraftServer.reply.
     */
    public void func_145747_a(ITextComponent component) { MinecraftServer.reply(component); }

    public boolean func_70093_af() { return sneaking; }

    public void func_70095_a(boolean sneak) { sneaking = sneak; }

    public boolean func_82150_aj() { return invisible; }

    public void func_82142_c(boolean invisible) { this.invisible = invisible; }

    public NBTTagCompound func_189511_e(NBTTagCompound tag) {
        // Minecraft also writes fall distance, fire, air, dimension, custom name, flags, tags,
        // capabilities and passengers.
        tag.func_74782_a("Pos", doubles(field_70165_t, field_70163_u, field_70161_v));
        tag.func_74782_a("Motion", doubles(field_70159_w, field_70181_x, field_70179_y));
        NBTTagList rot = new NBTTagList();
        rot.func_74742_a(new NBTTagFloat(field_70177_z));
        rot.func_74742_a(new NBTTagFloat(field_70125_A));
        tag.func_74782_a("Rotation", rot);
        tag.func_74772_a("UUIDMost", entityUniqueID.getMostSignificantBits());
        tag.func_74772_a("UUIDLeast", entityUniqueID.getLeastSignificantBits());
        tag.func_74757_a("OnGround", field_70122_E);
        if (customEntityData != null) tag.func_74782_a("ForgeData", customEntityData.func_74737_b());
        func_70014_b(tag);
        return tag;
    }

    public void func_70020_e(NBTTagCompound tag) {
        NBTTagList pos = tag.func_150295_c("Pos", 6), motion = tag.func_150295_c("Motion", 6), rot = tag.func_150295_c("Rotation", 5);
        // Unlike Minecraft, motion over 10 in magnitude is kept rather than reset to zero.
        field_70159_w = motion.func_150309_d(0);
        field_70181_x = motion.func_150309_d(1);
        field_70179_y = motion.func_150309_d(2);
        if (rot.func_74745_c() == 2)
            func_70101_b(((NBTTagFloat) rot.func_179238_g(0)).func_150288_h(), ((NBTTagFloat) rot.func_179238_g(1)).func_150288_h());
        if (pos.func_74745_c() == 3) func_70107_b(pos.func_150309_d(0), pos.func_150309_d(1), pos.func_150309_d(2));
        if (tag.func_74764_b("UUIDMost")) entityUniqueID = new UUID(tag.func_74763_f("UUIDMost"), tag.func_74763_f("UUIDLeast"));
        field_70122_E = tag.func_74767_n("OnGround");
        if (tag.func_74764_b("ForgeData")) customEntityData = tag.func_74775_l("ForgeData");
        func_70037_a(tag);
    }

    private static NBTTagList doubles(double... values) {
        NBTTagList list = new NBTTagList();
        for (double v : values) list.func_74742_a(new NBTTagDouble(v));
        return list;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + entityId + " @ " + field_70165_t + ", " + field_70163_u + ", " + field_70161_v + "]";
    }
}
