/*
 * One load mixes an empty file, truncated JSON, a top-level array and a file with good and bad
 * entries, then checks that what can apply still does. Inside t2e, steps with an unknown type, a
 * missing target, an unknown fluid or an unknown trait id are passed over while its valid steps
 * run. t2f, whose value is a number, and t2g, which edits a material that does not exist, produce
 * nothing.
 */
package threshold.hydrogenation_tinker.materials;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import net.minecraftforge.fml.common.Loader;
import org.junit.jupiter.api.Test;
import slimeknights.tconstruct.library.TinkerRegistry;
import slimeknights.tconstruct.library.materials.Material;
import threshold.hydrogenation_tinker.TestHost;

// Bad files and bad steps are skipped; the rest still apply.
class MaterialErrorsTest {
    @Test
    void badFilesAndStepsSkipped() throws Exception {
        TestHost.load(false, Collections.emptyList(), "example.json", "{}", "bad.json", "{'x':", "arr.json", "[1]",
                "good.json", "{'t2e':{'new_material':true,'steps':[{'type':'no_such_step'},{'color':'0x10'},"
                        + "{'type':'add_state','target':'nowhere','params':[1]},{'type':'add_fluid','fluid_name':'no_fluid'},"
                        + "{'type':'hydrogenation_tinker:set_color','color':'0x00ff00'},"
                        + "{'type':'add_trait','part':'head','traits':['hytic_nope','hytic_slash']}]},"
                        + "'t2f':5,'t2g':{'new_material':false,'steps':[{'type':'set_color','color':'0x1'}]}}");
        File ex = new File(Loader.instance().getConfigDir(), "hydrogenationTinker/example.json");
        // An example.json that already exists keeps its "{}" content and is not replaced by the
        // bundled example.
        assertEquals("{}", new String(Files.readAllBytes(ex.toPath()), "UTF-8"));
        Material m = TinkerRegistry.getMaterial("t2e");
        // The namespaced type hydrogenation_tinker:set_color works like set_color and, coming
        // last, sets 0x00ff00.
        assertEquals(0x00ff00, m.materialTextColor);
        assertFalse(m.hasFluid());
        // hytic_slash is added even though hytic_nope, in the same list, is unknown.
        assertTrue(m.hasTrait("hytic_slash", "head"));
        // t2g has new_material false and no such material exists, so nothing is registered for it.
        assertSame(Material.UNKNOWN, TinkerRegistry.getMaterial("t2g"));
        assertSame(Material.UNKNOWN, TinkerRegistry.getMaterial("t2f"));
    }
}
