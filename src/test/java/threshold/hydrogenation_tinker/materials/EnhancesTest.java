/*
 * Loads a file whose _enhances section removes a compass recipe from hytic_shock_area, adds a
 * two-ingredient recipe to it and gives hytic_flower_sea a one-item recipe, then checks matching
 * against stacks. The removal for hytic_nope names no modifier, and the other changes must still
 * apply. Rewriting the file to an empty object and running /reloadTrait must put back the removed
 * recipe and drop the added ones.
 */
package threshold.hydrogenation_tinker.materials;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraftforge.fml.common.Loader;
import org.junit.jupiter.api.Test;
import slimeknights.tconstruct.library.modifiers.Modifier;
import threshold.hydrogenation_tinker.Hydrogenation_tinker.Traits;
import threshold.hydrogenation_tinker.TestHost;
import threshold.hydrogenation_tinker.materials.traitRecipe.Enhances;
import threshold.hydrogenation_tinker.materials.traitRecipe.RecipeTrait;

// _enhances: modifier recipes removed and added at load, and put back by /reloadTrait.
class EnhancesTest {
    /**
     * Takes item and count in pairs, so has(shock, star, 1, tag, 2) builds two stacks; a trailing
     * odd argument is dropped by the integer division.
     */
    static boolean has(Modifier m, Object... stacks) {
        ItemStack[] s = new ItemStack[stacks.length / 2];
        for (int i = 0; i < s.length; i++) s[i] = new ItemStack((Item) stacks[2 * i], (Integer) stacks[2 * i + 1]);
        return m.matches(s).isPresent();
    }

    @Test
    void recipesChangedAndPutBackOnReload() throws Exception {
        TestHost.load(false, Collections.emptyList(), "e.json", "{'_enhances':{"
                + "'remove':{'hytic_shock_area':[[{'id':'minecraft:compass'}]],'hytic_nope':[[{'id':'minecraft:arrow'}]]},"
                + "'add':{'hytic_shock_area':[{'matched':2,'items':[{'type':'item','id':'minecraft:nether_star','Count':2},"
                + "{'type':'name','name':'(?i).*name.?tag.*','Count':2}]}],"
                + "'hytic_flower_sea':{'matched':1,'items':[{'type':'hydrogenation_tinker:item','id':'minecraft:skull'}]}}}}");
        Modifier shock = Traits.shockArea, flower = Traits.flowerSea;
        Item star = Items.field_151156_bN, tag = Items.field_151057_cb, skull = Items.field_151144_bL, compass = Items.field_151111_aL;
        assertFalse(has(shock, compass, 1));
        // Two stars and two name tags fill the added recipe, and its "matched":2 is reported as
        // the amount.
        assertEquals(2, shock.matches(new ItemStack(star, 2), new ItemStack(tag, 2)).get().amount);
        // Each ingredient asks for Count 2, so one item short on either side fails the whole
        // match.
        assertFalse(has(shock, star, 1, tag, 2));
        assertFalse(has(shock, star, 2, tag, 1));
        // The skull is accepted through the hydrogenation_tinker:item ingredient type; the arrow
        // must match flower sea as well.
        assertTrue(has(flower, skull, 1) && has(flower, Items.field_151032_g, 1));
        // A stack counts once: one star cannot fill both ingredients that take it.
        RecipeTrait two = Enhances.GSON_INSTANCE.fromJson("{'matched':1,'items':[{'type':'item','id':'minecraft:nether_star'},"
                + "{'type':'name','name':'.*'}]}", RecipeTrait.class);
        // One star cannot serve both the item ingredient and the '.*' name ingredient; with a
        // stack of two, each ingredient gets one.
        assertFalse(two.matches(NonNullList.func_191197_a(1, new ItemStack(star))).isPresent());
        assertTrue(two.matches(NonNullList.func_191197_a(1, new ItemStack(star, 2))).isPresent());

        // Overwrites the loaded file with an empty object so the reload finds no changes to apply.
        Files.write(new File(Loader.instance().getConfigDir(), "hydrogenationTinker/e.json").toPath(), "{}".getBytes());
        assertTrue(Loader.instance().runCommand("/reloadTrait").contains("Finish!"));
        // After the reload the compass recipe is back, and the added star-and-tag and skull
        // recipes no longer match.
        assertTrue(has(shock, compass, 1));
        assertFalse(has(shock, star, 2, tag, 2));
        assertFalse(has(flower, skull, 1));
    }
}
