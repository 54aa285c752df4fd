// Stand-in for Minecraft 1.12.2's MobEffects: the vanilla potions the mod names, registered under their game ids.
package net.minecraft.init;

import net.minecraft.potion.Potion;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public class MobEffects {
    public static final Potion field_76429_m = make("resistance", false, 10044730);
    public static final Potion field_82731_v = make("wither", true, 3484199);
    public static final Potion field_188423_x = make("glowing", false, 9740385);
    public static final Potion field_76421_d = make("slowness", true, 5926017);
    public static final Potion field_76436_u = make("poison", true, 5149489);
    public static final Potion field_76424_c = make("speed", false, 8171462);

    /**
     * No attribute modifiers are attached, unlike the game's speed and slowness, which change
     * movement speed.
     */
    private static Potion make(String id, boolean bad, int color) {
        Potion p = new Potion(bad, color) {
        }.func_76390_b("effect." + id).setRegistryName("minecraft", id);
        ForgeRegistries.POTIONS.register(p);
        return p;
    }
}
