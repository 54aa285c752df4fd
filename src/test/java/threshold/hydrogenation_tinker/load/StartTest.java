/*
 * Starts a server with the default config and checks that loading registered everything the mod
 * owns: traits and modifiers, items and the tool, the shinning block and its tile entity,
 * entities, potions, network messages, the GUI handler and commands. Traits are found by
 * reflection over the public fields of Hydrogenation_tinker.Traits, so a new trait field is
 * counted automatically and the expected total of 33 must move with it. The last test checks the
 * shinning block's lifetime through TestHost.tick.
 */
package threshold.hydrogenation_tinker.load;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.util.Arrays;

import c4.conarm.lib.ArmoryRegistry;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.potion.Potion;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.relauncher.Side;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import slimeknights.tconstruct.library.TinkerRegistry;
import slimeknights.tconstruct.library.materials.Material;
import slimeknights.tconstruct.library.modifiers.IModifier;
import slimeknights.tconstruct.library.traits.ITrait;
import threshold.hydrogenation_tinker.Hydrogenation_tinker;
import threshold.hydrogenation_tinker.TestHost;
import threshold.hydrogenation_tinker.TileEntityShinning;
import threshold.hydrogenation_tinker.network.*;
import threshold.hydrogenation_tinker.traits.armor.TraitInsulation;

/** Job 1 on the server side with the default config. */
class StartTest {
    @BeforeAll
    static void load() {
        TestHost.server();
    }

    /**
     * Builds an id in the mod's namespace for the registry lookups below.
     */
    static ResourceLocation rl(String path) {
        return new ResourceLocation("hydrogenation_tinker", path);
    }

    @Test
    void registersTraits() throws Exception {
        int n = 0;
        for (Field f : Hydrogenation_tinker.Traits.class.getFields()) {
            // f.get(null) reads the static field; fields holding no ITrait are skipped rather than
            // counted.
            if (!(f.get(null) instanceof ITrait)) continue;
            ITrait t = (ITrait) f.get(null);
            n++;
            assertSame(t, TinkerRegistry.getTrait(t.getIdentifier()), f.getName());
            // A trait that is also a modifier must be the very same object in both registries.
            if (t instanceof IModifier) assertSame(t, TinkerRegistry.getModifier(t.getIdentifier()), f.getName());
        }
        assertEquals(33, n);
        // The buffer of traits must be empty once loading ends.
        assertTrue(Hydrogenation_tinker.Traits.buffered_traits.isEmpty());
        // insulation is also registered as an armor trait, under hytic_insulation.
        assertSame(Hydrogenation_tinker.Traits.insulation, ArmoryRegistry.getArmorTrait("hytic_insulation"));
        assertTrue(ArmoryRegistry.getArmorTrait("hytic_insulation") instanceof TraitInsulation);
        // Test mode is off by default, so hytic_test is not registered and the lookup yields
        // Material.UNKNOWN.
        assertSame(Material.UNKNOWN, TinkerRegistry.getMaterial("hytic_test"));
    }

    @Test
    void registersItemsBlockEntitiesPotions() {
        assertSame(Hydrogenation_tinker.Items.generator, ForgeRegistries.ITEMS.getValue(rl("field_generator")));
        assertSame(Hydrogenation_tinker.Items.energy_stick, ForgeRegistries.ITEMS.getValue(rl("energy_stick")));
        assertTrue(TinkerRegistry.getTools().contains(Hydrogenation_tinker.Items.energy_stick));
        assertSame(Hydrogenation_tinker.Blocks.blockShinning, ForgeRegistries.BLOCKS.getValue(rl("shinning")));
        assertSame(TileEntityShinning.class, GameRegistry.getTileEntityClass(rl("shinning")));
        // Counts registry keys in the mod's namespace; adding or removing an entity changes the
        // expected 12.
        assertEquals(12, ForgeRegistries.ENTITIES.getKeys().stream().filter(k -> k.func_110624_b().equals("hydrogenation_tinker")).count());
        for (String p : new String[]{"gaia_link", "heavy", "flower_sea_active", "flower_sea_cool_down", "cosmos_immune"}) {
            Potion potion = ForgeRegistries.POTIONS.getValue(rl(p));
            assertNotNull(potion, p);
            // Under the defaults only "heavy" returns true from func_76398_f; ConfigTest shows
            // debuff_note turning gaia_link to true.
            assertEquals(p.equals("heavy"), potion.func_76398_f(), p);
        }
    }

    @Test
    void registersMessagesGuiAndCommands() {
        // Each message class must be registered for the server side, or the handlers tested in
        // MessagesTest would never run.
        for (Class<?> c : new Class<?>[]{PacketKeyChange.class, PacketSwing.class, PacketForcedChangeResult.class, PacketEnvironmentalSwing.class, PacketFlowerSea.class})
            assertTrue(Hydrogenation_tinker.network.isRegistered(c.asSubclass(IMessage.class), Side.SERVER), c.getName());
        EntityPlayerMP player = TestHost.player(0, 0);
        // A key packet for index 3 reaches the server handler and sets "key3press" in the player's
        // entity data; the index comes from the first constructor argument.
        Hydrogenation_tinker.network.sendToServer(new PacketKeyChange(3, true));
        assertTrue(player.getEntityData().func_74767_n("key3press"));
        assertNotNull(NetworkRegistry.INSTANCE.getGuiHandler(Hydrogenation_tinker.INSTANCE));
        // Both command names must be present on the running server.
        assertTrue(Loader.instance().getServer().getCommands().keySet().containsAll(Arrays.asList("reloadTrait", "ItemServerName")));
    }

    @Test
    void shinningBlockGoneAfter20Ticks() {
        World world = TestHost.world();
        BlockPos pos = new BlockPos(5, 70, 5);
        world.func_175656_a(pos, Hydrogenation_tinker.Blocks.blockShinning.func_176223_P());
        assertTrue(world.func_175625_s(pos) instanceof TileEntityShinning);
        // After 19 ticks the block is still there and one more tick removes it, so its lifetime is
        // exactly 20 ticks.
        TestHost.tick(19);
        assertSame(Hydrogenation_tinker.Blocks.blockShinning, world.func_180495_p(pos).func_177230_c());
        TestHost.tick(1);
        assertTrue(world.func_175623_d(pos));
    }
}
