// Stand-in for Construct's Armory's ConstructsRegistry: the armor parts and the four armor pieces.
package c4.conarm.common;

import c4.conarm.common.items.armor.Boots;
import c4.conarm.common.items.armor.Chestplate;
import c4.conarm.common.items.armor.Helmet;
import c4.conarm.common.items.armor.Leggings;
import c4.conarm.lib.ArmoryRegistry;
import c4.conarm.lib.armor.ArmorPart;
import c4.conarm.lib.tinkering.TinkersArmor;

public final class ConstructsRegistry {
    public static final ArmorPart helmetCore = part("helmet_core", 4);
    public static final ArmorPart chestCore = part("chest_core", 6);
    public static final ArmorPart leggingsCore = part("leggings_core", 5);
    public static final ArmorPart bootsCore = part("boots_core", 3);
    public static final ArmorPart armorPlate = part("armor_plate", 3);
    public static final ArmorPart armorTrim = part("armor_trim", 1);
    public static final Helmet helmet = armor(new Helmet(), "helmet");
    public static final Chestplate chestplate = armor(new Chestplate(), "chestplate");
    public static final Leggings leggings = armor(new Leggings(), "leggings");
    public static final Boots boots = armor(new Boots(), "boots");

    private ConstructsRegistry() {
    }

    /** Host: makes sure the parts and pieces exist (class initialisation does the work). */
    public static void load() {
    }

    private static ArmorPart part(String name, int ingots) {
        ArmorPart part = new ArmorPart(ingots * 144);
        part.setRegistryName("conarm:" + name);
        return part;
    }

    private static <T extends TinkersArmor> T armor(T item, String name) {
        item.setRegistryName("conarm:" + name);
        ArmoryRegistry.registerArmor(item);
        return item;
    }
}
