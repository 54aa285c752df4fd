// Stand-in for Forge 1.12.2's ForgeRegistries: the game registries by entry type.
package net.minecraftforge.fml.common.registry;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.potion.Potion;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.IForgeRegistry;

public class ForgeRegistries {
    public static final IForgeRegistry<Block> BLOCKS = new ForgeRegistry<>(Block.class);
    public static final IForgeRegistry<Item> ITEMS = new ForgeRegistry<>(Item.class);
    public static final IForgeRegistry<Potion> POTIONS = new ForgeRegistry<>(Potion.class);
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = new ForgeRegistry<>(SoundEvent.class);
    public static final IForgeRegistry<EntityEntry> ENTITIES = new ForgeRegistry<>(EntityEntry.class);

    static {
        // Host: the vanilla holders register their entries from their static init (the game's Bootstrap).
        for (String holder : new String[]{"net.minecraft.init.Blocks", "net.minecraft.init.Items",
                "net.minecraft.init.MobEffects", "net.minecraft.init.SoundEvents"}) {
            try {
                Class.forName(holder, true, ForgeRegistries.class.getClassLoader());
            } catch (ClassNotFoundException ignored) {
            }
        }
    }
}
