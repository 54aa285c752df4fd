/*
 * Loads the mod once with a config that moves many options off their defaults, plus one material
 * file, then checks each option where it changes behaviour. Options are passed as text lines: a
 * list opens with "name=[", takes one entry per line and closes with "]". MATERIALS.SPECIAL_PARTS
 * entries map a part name to a stats class and its constructor argument types. All three tests
 * share this one load, including the test-mode material and the material built from cfg.json.
 */
package threshold.hydrogenation_tinker.load;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import slimeknights.tconstruct.library.TinkerRegistry;
import slimeknights.tconstruct.library.materials.HeadMaterialStats;
import slimeknights.tconstruct.library.materials.Material;
import slimeknights.tconstruct.library.traits.ITrait;
import threshold.hydrogenation_tinker.Entity.EntityBlackHole;
import threshold.hydrogenation_tinker.Entity.EntityWindSlash;
import threshold.hydrogenation_tinker.Hydrogenation_tinker;
import threshold.hydrogenation_tinker.TestHost;
import threshold.hydrogenation_tinker.materials.TweakModExtraTrait;
import threshold.hydrogenation_tinker.utils.Utils;

/** Job 2 (every option off its default) and job 17 (test mode). */
class ConfigTest {
    @BeforeAll
    static void load() {
        // The "ghost" entry names a class that does not exist and "odd row" has no "=", so neither
        // yields a handler; the cfg.json step that targets ghost then adds nothing, while the
        // myhead step gives four params matching INT,FLOAT,FLOAT,INT. debuff_note also lists
        // minecraft:no_such, which must not block the gaia_link entry.
        TestHost.load(false, Arrays.asList("test=true", "joking=true", "ENERGY_SWORD_ENABLE=false", "AUTO_EXTRA_TRAIT_TRACKER=true",
                "bosses=[", "hydrogenation_tinker:black_hole", "]", "debuff_note=[", "hydrogenation_tinker:gaia_link", "minecraft:no_such", "]",
                "TRAITS_CONFIG.MAX_LIVING_TIME_BLACK_HOLE=3", "TRAITS_CONFIG.FORCED_SAFE_BLACK_HOLE=true", "TRAITS_CONFIG.BLACK_HOLE_DAMAGE_NON_BOSS=50",
                "MATERIALS.SPECIAL_PARTS=[", "myhead=slimeknights.tconstruct.library.materials.HeadMaterialStats(INT,FLOAT,FLOAT,INT)",
                "ghost=no.such.Stats(INT)", "odd row", "]"),
                "cfg.json", "{\"hytic_cfg\":{\"new_material\":true,\"steps\":[{\"type\":\"add_state\",\"target\":\"ghost\",\"params\":[1]},"
                        + "{\"type\":\"add_state\",\"target\":\"myhead\",\"params\":[7,2.0,3.0,1]}]}}");
    }

    @Test
    void optionsReachTheirReaders() {
        // With ENERGY_SWORD_ENABLE=false neither item is registered, so both lookups must return
        // null.
        assertNull(ForgeRegistries.ITEMS.getValue(new ResourceLocation("hydrogenation_tinker", "energy_stick")));
        assertNull(ForgeRegistries.ITEMS.getValue(new ResourceLocation("hydrogenation_tinker", "field_generator")));
        // gaia_link is listed in debuff_note, so func_76398_f turns true for it; COSMOS_IMMUNE is
        // not listed and stays false, as under the defaults checked in StartTest.
        assertTrue(Hydrogenation_tinker.Potions.GAIA_LINK.func_76398_f());
        assertFalse(Hydrogenation_tinker.Potions.COSMOS_IMMUNE.func_76398_f());
        // AUTO_EXTRA_TRAIT_TRACKER=true is expected to leave MATERIAL_GETTER set.
        assertNotNull(TweakModExtraTrait.MATERIAL_GETTER);
        World world = TestHost.world();
        EntityPlayerMP player = TestHost.player(0, 0);
        // A slash built with attack 2f is applied to its own shooter; the two player values
        // compared afterwards must differ by exactly 2.
        new EntityWindSlash(world, 0, 64, 0, 2f, player).effectEntity(player);
        assertEquals(player.func_110138_aP() - 2f, player.func_110143_aJ(), 1e-4);
        EntityLiving mob = TestHost.mob(10, 10);
        EntityBlackHole hole = new EntityBlackHole(world, 10, 64, 10, player, false);
        // The bosses list names black_hole, so the hole counts as a boss and the plain mob does
        // not.
        assertTrue(Utils.isBoss(hole));
        assertFalse(Utils.isBoss(mob));
        world.func_72838_d(hole);
        // MAX_LIVING_TIME_BLACK_HOLE=3: the hole is still alive after two ticks and dead after the
        // third.
        TestHost.tick(2);
        assertFalse(hole.field_70128_L);
        TestHost.tick(1);
        assertTrue(hole.field_70128_L);
        // BLACK_HOLE_DAMAGE_NON_BOSS=50 leaves the nearby non-boss mob at half its maximum; 50
        // acts as a percentage, so 20 goes to 10.
        assertEquals(mob.func_110138_aP() / 2, mob.func_110143_aJ(), 1e-4);
        // With FORCED_SAFE_BLACK_HOLE=true, the position just below the hole must not pass
        // func_175623_d once the hole has run its life.
        assertFalse(world.func_175623_d(new BlockPos(10, 63, 10)));
    }

    @Test
    void specialPartsMakeStateHandlers() {
        Material m = TinkerRegistry.getMaterial("hytic_cfg");
        // Only the myhead step built stats: durability 7 is its first param, and the total of one
        // stats entry shows the ghost step added none.
        assertEquals(7, ((HeadMaterialStats) m.getStats("head")).durability);
        assertEquals(1, m.getAllStats().size());
    }

    @Test
    void testMaterialCarriesEveryTrait() {
        // test=true registers hytic_test; StartTest shows it is absent under the defaults.
        Material m = TinkerRegistry.getMaterial("hytic_test");
        assertNotSame(Material.UNKNOWN, m);
        // peek runs the assertion for each trait and count forces the stream to run, so every
        // hytic_ trait is both checked and tallied; 33 matches the trait count in StartTest.
        long n = TinkerRegistry.getAllTraits().stream().filter(t -> t.getIdentifier().startsWith("hytic_")).peek(t -> assertTrue(m.getAllTraits().contains(t), t.getIdentifier())).count();
        assertEquals(33, n);
        for (String s : new String[]{"head", "handle", "extra", "hydrogenation_tinker:field"}) assertTrue(m.hasStats(s), s);
    }
}
