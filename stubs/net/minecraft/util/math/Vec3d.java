// Stand-in for Minecraft 1.12.2's Vec3d: an immutable 3D vector with real math.
package net.minecraft.util.math;

/**
 * An immutable vector whose operations return a vector rather than changing this one; the
 * constructor turns -0.0 into 0.0, so equals, which uses Double.compare, treats them alike, and
 * normalizing a vector shorter than 0.0001 gives the shared zero vector.
 */
public class Vec3d {
    public static final Vec3d field_186680_a = new Vec3d(0, 0, 0);
    public final double field_72450_a;
    public final double field_72448_b;
    public final double field_72449_c;

    public Vec3d(double x, double y, double z) {
        field_72450_a = x == -0.0D ? 0.0D : x;
        field_72448_b = y == -0.0D ? 0.0D : y;
        field_72449_c = z == -0.0D ? 0.0D : z;
    }

    public Vec3d func_72441_c(double x, double y, double z) { return new Vec3d(field_72450_a + x, field_72448_b + y, field_72449_c + z); }

    public Vec3d func_178787_e(Vec3d v) { return func_72441_c(v.field_72450_a, v.field_72448_b, v.field_72449_c); }

    public Vec3d func_178786_a(double x, double y, double z) { return func_72441_c(-x, -y, -z); }

    public Vec3d func_178788_d(Vec3d v) { return func_178786_a(v.field_72450_a, v.field_72448_b, v.field_72449_c); }

    public Vec3d func_186678_a(double f) { return new Vec3d(field_72450_a * f, field_72448_b * f, field_72449_c * f); }

    public double func_72433_c() { return Math.sqrt(field_72450_a * field_72450_a + field_72448_b * field_72448_b + field_72449_c * field_72449_c); }

    public Vec3d func_72432_b() {
        double l = func_72433_c();
        return l < 1.0E-4D ? field_186680_a : new Vec3d(field_72450_a / l, field_72448_b / l, field_72449_c / l);
    }

    public double func_72436_e(Vec3d v) {
        double dx = v.field_72450_a - field_72450_a, dy = v.field_72448_b - field_72448_b, dz = v.field_72449_c - field_72449_c;
        return dx * dx + dy * dy + dz * dz;
    }

    public double func_72438_d(Vec3d v) { return Math.sqrt(func_72436_e(v)); }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Vec3d)) return false;
        Vec3d v = (Vec3d) o;
        return Double.compare(v.field_72450_a, field_72450_a) == 0 && Double.compare(v.field_72448_b, field_72448_b) == 0 && Double.compare(v.field_72449_c, field_72449_c) == 0;
    }

    @Override
    public int hashCode() { return java.util.Objects.hash(field_72450_a, field_72448_b, field_72449_c); }

    @Override
    public String toString() { return "(" + field_72450_a + ", " + field_72448_b + ", " + field_72449_c + ")"; }
}
