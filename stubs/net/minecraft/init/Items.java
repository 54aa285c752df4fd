// Stand-in for Minecraft 1.12.2's Items: the vanilla items the mod and the stand-ins name, registered under their game ids.
package net.minecraft.init;

import net.minecraft.item.Item;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public class Items {
    public static final Item field_190931_a = make("air", "air");
    public static final Item field_151032_g = make("arrow", "arrow");
    public static final Item field_151111_aL = make("compass", "compass");
    public static final Item field_151057_cb = make("name_tag", "nameTag");
    public static final Item field_151156_bN = make("nether_star", "netherStar");
    public static final Item field_191525_da = make("iron_nugget", "ironNugget");
    public static final Item field_151123_aH = make("slime_ball", "slimeball");
    public static final Item field_151144_bL = make("skull", "skull");

    /**
     * Each is a plain Item, lacking the game's arrow, compass, name tag, skull and nether star
     * classes.
     */
    private static Item make(String id, String name) {
        Item i = new Item().func_77655_b(name).setRegistryName("minecraft", id);
        ForgeRegistries.ITEMS.register(i);
        return i;
    }
}
