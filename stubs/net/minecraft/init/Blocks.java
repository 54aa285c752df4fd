// Stand-in for Minecraft 1.12.2's Blocks: air, stone and bedrock, registered under their game ids (stone and bedrock with their items).
package net.minecraft.init;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.item.Item;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public class Blocks {
    public static final Block field_150350_a = make("air", Material.field_151579_a, 0);
    public static final Block field_150348_b = make("stone", Material.field_151576_e, 1.5F);
    public static final Block field_150357_h = make("bedrock", Material.field_151576_e, -1);

    private static Block make(String id, Material material, float hardness) {
        Block b = new Block(material) {
            {
                func_149711_c(hardness);
            }
        }.setRegistryName("minecraft", id);
        ForgeRegistries.BLOCKS.register(b);
        if (material != Material.field_151579_a) ForgeRegistries.ITEMS.register(new Item().func_77655_b(id).setRegistryName("minecraft", id));
        return b;
    }
}
