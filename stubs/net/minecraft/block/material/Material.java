// Stand-in for Minecraft 1.12.2's block Material: the material kinds the mod and the stand-ins name.
package net.minecraft.block.material;

public class Material {
    public static final Material field_151579_a = new Material();
    public static final Material field_151576_e = new Material();
    public static final Material field_151586_h = new Material();
    public static final Material field_151587_i = new Material();
}
