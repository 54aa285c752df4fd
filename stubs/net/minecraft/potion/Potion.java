// Stand-in for Minecraft 1.12.2's Potion: a status effect kind, a registry entry, with its bad-effect flag and name.
package net.minecraft.potion;

import net.minecraftforge.registries.IForgeRegistryEntry;

public class Potion extends IForgeRegistryEntry.Impl<Potion> {
    private final boolean field_76418_K;
    private String name = "";

    protected Potion(boolean isBadEffect, int liquidColor) {
        this.field_76418_K = isBadEffect;
    }

    public boolean func_76398_f() { return field_76418_K; }

    public Potion func_76390_b(String name) {
        this.name = name;
        return this;
    }

    public String func_76393_a() { return name; }
}
