/*
 * Builds a test-only material, hytic_test, with fixed head, handle, extra and field stats. It
 * attaches every ITrait held in the public fields of Hydrogenation_tinker.Traits and registers the
 * material with Tinkers' Construct. pre_init must run before client_init, which looks the material
 * up by its identifier to set its colour.
 */
package threshold.hydrogenation_tinker.utils;

import java.lang.reflect.Field;

import slimeknights.tconstruct.library.TinkerRegistry;
import slimeknights.tconstruct.library.materials.ExtraMaterialStats;
import slimeknights.tconstruct.library.materials.HandleMaterialStats;
import slimeknights.tconstruct.library.materials.HeadMaterialStats;
import slimeknights.tconstruct.library.materials.Material;
import slimeknights.tconstruct.library.traits.ITrait;

import threshold.hydrogenation_tinker.Hydrogenation_tinker;
import threshold.hydrogenation_tinker.materials.MaterialStateField;

/**
 * Test mode (HydrogenationConfig.test): the material hytic_test carries every trait of the mod.
 */
public class Tester {
    public static void pre_init() {
        Material material = new Material("hytic_test", 0xffaaff);
        material.addStats(new HeadMaterialStats(1000, 10.0f, 10.0f, 4));
        material.addStats(new HandleMaterialStats(1.0f, 100));
        material.addStats(new ExtraMaterialStats(100));
        material.addStats(new MaterialStateField(2, 20000, 10.0f, 1.0f, Hydrogenation_tinker.Traits.default_field.getIdentifier()));
        // Every trait field of Traits; a trait that was not made (null) is skipped.
        for (Field field : Hydrogenation_tinker.Traits.class.getFields()) {
            try {
                // Reading with a null receiver only works for static fields.
                Object trait = field.get(null);
                if (trait instanceof ITrait)
                    material.addTrait((ITrait) trait);
            } catch (IllegalAccessException ignore) {
            }
        }
        // Once integrated and pre-initialised, TinkerRegistry.getMaterial("hytic_test") can find
        // the material.
        TinkerRegistry.integrate(material).preInit();
    }

    public static void client_init() {
        // Reuses the colour given to the constructor in pre_init, now passed to the proxy's
        // setMaterialColor.
        Hydrogenation_tinker.proxy.setMaterialColor(TinkerRegistry.getMaterial("hytic_test"), 0xffaaff);
    }
}
