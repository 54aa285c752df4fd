/*
 * Checks the material-file loader and the /reloadTrait and ItemServerName commands on the
 * nether_star material. load() starts the host with a.json, which gives nether_star the shinning
 * trait, next to a bad.json holding just [1]. The @Order(1) test runs first and sees that startup
 * state; the others run after it in no set order. reload() overwrites a.json with the same
 * material and a new trait, optionally replaces the whole config file, and runs /reloadTrait, so
 * each test sets the trait it then checks.
 */
package threshold.hydrogenation_tinker.load;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import c4.conarm.common.ConstructsRegistry;
import c4.conarm.lib.ArmoryRegistry;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraftforge.fml.common.Loader;
import org.junit.jupiter.api.*;
import slimeknights.tconstruct.library.TinkerRegistry;
import slimeknights.tconstruct.library.book.TinkerBook;
import slimeknights.tconstruct.library.materials.Material;
import slimeknights.tconstruct.library.utils.TinkerUtil;
import slimeknights.tconstruct.tools.TinkerModifiers;
import threshold.hydrogenation_tinker.HydrogenationConfig;
import threshold.hydrogenation_tinker.TestHost;

/** Jobs 5 to 8: the commands and trait changes of the material files. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class CommandTest {
    static Material star() {
        return TinkerRegistry.getMaterial("nether_star");
    }

    /**
     * The JSON uses single quotes, which the loader accepts since the tests find the material it
     * defines; only the trait in the last step varies.
     */
    static String file(String trait) {
        return "{'nether_star':{'new_material':true,'steps':[{'type':'add_state','target':'head','params':[100,5.0,4.0,2]},"
                + "{'type':'add_state','target':'handle','params':[1.0,10]},{'type':'add_state','target':'extra','params':[10]},"
                + "{'type':'add_state','target':'hydrogenation_tinker:field','params':[1,2000,1.0,1.0,'hytic_default_field']},"
                + "{'type':'add_state','target':'core','params':[10.0,2.0]},{'type':'add_trait','traits':['" + trait + "']}]}}";
    }

    static String reload(String trait, String... config) throws Exception {
        File dir = Loader.instance().getConfigDir();
        Files.write(new File(dir, "hydrogenationTinker/a.json").toPath(), file(trait).getBytes());
        // The config file is rewritten only when lines are given, and it then holds those lines
        // alone.
        if (config.length > 0) Files.write(new File(dir, "hydrogenation_tinker.cfg").toPath(), Arrays.asList(config));
        return Loader.instance().runCommand("/reloadTrait");
    }

    static ItemStack helmet() {
        Material m = star();
        return ConstructsRegistry.helmet.buildItem(Arrays.asList(m, m, m));
    }

    @BeforeAll
    static void load() {
        TestHost.load(false, Collections.emptyList(), "a.json", file("hytic_shinning"), "bad.json", "[1]");
    }

    @Test
    @Order(1)
    void postInitTraitsReachToolsOnceStarted() {
        assertTrue(star().hasTrait("hytic_shinning", null));
        assertTrue(TinkerUtil.hasTrait(TestHost.sword("nether_star").func_77978_p(), "hytic_shinning"));
        assertTrue(TinkerUtil.hasTrait(helmet().func_77978_p(), "hytic_shinning"));
    }

    @Test
    void reloadResetsAndReapplies() throws Exception {
        // One reload swaps shinning for slash and rereads the config, so joking becomes true. It
        // also keeps the tool book's tools section and reaches armor built afterwards, and its
        // reply ends with Finish!.
        String reply = reload("hytic_slash", "joking=true");
        assertTrue(reply.endsWith("Finish!"), reply);
        assertTrue(star().hasTrait("hytic_slash", null));
        assertFalse(star().hasTrait("hytic_shinning", null));
        assertTrue(HydrogenationConfig.joking);
        assertNotNull(TinkerBook.INSTANCE.findSection("tools"));
        assertTrue(TinkerUtil.hasTrait(helmet().func_77978_p(), "hytic_slash"));
    }

    @Test
    void extraTraitModifiersRebuilt() throws Exception {
        reload("hytic_heavy");
        // Modifier names join extratrait or extraarmortrait, the material and the trait. After
        // reloading with fusion, the heavy modifiers are unregistered, and the fusion tool
        // modifier is also in TinkerModifiers.extraTraitMods.
        assertNotNull(TinkerRegistry.getModifier("extratraitnether_star_hytic_heavy"));
        assertNotNull(ArmoryRegistry.getArmorModifier("extraarmortraitnether_star_hytic_heavy"));
        reload("hytic_fusion");
        assertNull(TinkerRegistry.getModifier("extratraitnether_star_hytic_heavy"));
        assertNull(ArmoryRegistry.getArmorModifier("extraarmortraitnether_star_hytic_heavy"));
        assertTrue(TinkerModifiers.extraTraitMods.contains(TinkerRegistry.getModifier("extratraitnether_star_hytic_fusion")));
        assertNotNull(ArmoryRegistry.getArmorModifier("extraarmortraitnether_star_hytic_fusion"));
    }

    @Test
    void itemServerNameForLivingSenders() throws Exception {
        reload("hytic_heavy");
        EntityPlayerMP player = TestHost.player(0, 0);
        ItemStack sword = TestHost.sword("nether_star");
        player.func_184611_a(EnumHand.MAIN_HAND, sword);
        // The reply's first line is the held item's display name and the second names its
        // modifiers. Run through runCommand without a player as the sender, the command replies
        // with an empty string.
        String[] reply = Loader.instance().getServer().executeCommand(player, "ItemServerName").split("\n", -1);
        assertEquals(sword.func_82833_r(), reply[0]);
        assertTrue(reply[1].contains("extratraitnether_star_hytic_heavy"), reply[1]);
        assertEquals("", Loader.instance().runCommand("ItemServerName"));
    }
}
