/*
 * Registers two materials the way Tinkers would before the mod loads, then loads a file that
 * rewrites t_old's head traits and creates t_new, and checks which extra-trait modifiers exist
 * afterwards. A modifier id joins "extratrait" (or "extraarmortrait" for armor) with the material
 * id and the trait id, as in "extratraitt_old_hytic_heavy". The file never names nether_star, so
 * its modifier must survive and still be listed by the ItemServerName command.
 */
package threshold.hydrogenation_tinker.load;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Collections;

import c4.conarm.lib.ArmoryRegistry;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraftforge.fml.common.Loader;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import slimeknights.tconstruct.library.TinkerRegistry;
import slimeknights.tconstruct.library.materials.HeadMaterialStats;
import slimeknights.tconstruct.library.materials.Material;
import slimeknights.tconstruct.library.traits.ITrait;
import slimeknights.tconstruct.library.utils.TinkerUtil;
import slimeknights.tconstruct.tools.TinkerTraits;
import slimeknights.tconstruct.tools.modifiers.ModExtraTrait;
import threshold.hydrogenation_tinker.TestHost;
import threshold.hydrogenation_tinker.utils.Utils;

/** Job 8 on a plain start: extra-trait modifiers follow the POST_INIT trait changes, and others stay listed. */
class ExtraTraitStartTest {
    /** A material that Tinkers registered before the mod loads, with a head trait. */
    static void tinkers(String id, ITrait trait) {
        Material m = new Material(id, 0xffffff);
        m.addStats(new HeadMaterialStats(100, 1f, 2f, 1));
        m.addTrait(trait, "head");
        TinkerRegistry.addMaterial(m);
    }

    @BeforeAll
    static void load() {
        // Both materials must be registered before TestHost.load so the file can edit t_old with
        // new_material false.
        tinkers("nether_star", TinkerTraits.sharp);
        tinkers("t_old", TinkerTraits.freezing);
        // t_old drops freezing from its head and gains hytic_heavy; t_new gets head stats, core
        // stats and hytic_fusion with no part given.
        TestHost.load(false, Collections.emptyList(), "a.json", "{'t_old':{'new_material':false,'steps':[{'type':'delete_trait','part':'head','traits':['freezing']},"
                + "{'type':'add_trait','part':'head','traits':['hytic_heavy']}]},'t_new':{'new_material':true,'steps':["
                + "{'type':'add_state','target':'head','params':[100,1.0,2.0,1]},{'type':'add_state','target':'core','params':[10.0,2.0]},"
                + "{'type':'add_trait','traits':['hytic_fusion']}]}}");
    }

    @Test
    void changedMaterialsModifiersCarryTheirNewTraits() {
        // Deleting freezing also removes t_old's freezing modifier, and the new heavy modifier's
        // private material field must hold the registered t_old.
        assertNull(TinkerRegistry.getModifier("extratraitt_old_freezing"));
        ModExtraTrait old = (ModExtraTrait) TinkerRegistry.getModifier("extratraitt_old_hytic_heavy");
        assertSame(TinkerRegistry.getMaterial("t_old"), Utils.forcedGet(old, ModExtraTrait.class, "material"));
        // t_new has both head and core stats, and both the tool and the armor extra-trait modifier
        // must exist for its fusion trait.
        assertNotNull(TinkerRegistry.getModifier("extratraitt_new_hytic_fusion"));
        assertNotNull(ArmoryRegistry.getArmorModifier("extraarmortraitt_new_hytic_fusion"));
        ItemStack sword = TestHost.sword("nether_star");
        // The t_old modifier applied to a nether_star sword still writes hytic_heavy into that
        // sword's NBT.
        old.apply(sword);
        assertTrue(TinkerUtil.hasTrait(sword.func_77978_p(), "hytic_heavy"));
    }

    @Test
    void itemServerNameListsUnchangedNetherStarModifiers() {
        EntityPlayerMP player = TestHost.player(0, 0);
        player.func_184611_a(EnumHand.MAIN_HAND, TestHost.sword("nether_star"));
        String reply = Loader.instance().getServer().executeCommand(player, "ItemServerName");
        // The second line of the reply holds the modifier list; the unchanged sharp modifier of
        // nether_star must appear there.
        assertTrue(reply.split("\n")[1].contains("extratraitnether_star_sharp"), reply);
    }
}
