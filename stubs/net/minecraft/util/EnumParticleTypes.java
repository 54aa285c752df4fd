// Stand-in for Minecraft 1.12.2's EnumParticleTypes: the particle kinds the mod spawns, with their game ids.
package net.minecraft.util;

public enum EnumParticleTypes {
    PORTAL(24), FLAME(26), REDSTONE(30), DRAGON_BREATH(42), END_ROD(43);

    private final int id;

    EnumParticleTypes(int id) { this.id = id; }

    public int func_179348_c() { return id; }
}
