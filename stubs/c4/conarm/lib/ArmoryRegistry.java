// Stand-in for Construct's Armory's ArmoryRegistry: the registries of armor items and armor modifiers.
package c4.conarm.lib;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import slimeknights.tconstruct.library.TinkerRegistry;
import slimeknights.tconstruct.library.modifiers.IModifier;
import slimeknights.tconstruct.library.traits.ITrait;

import c4.conarm.common.ConstructsRegistry;
import c4.conarm.lib.tinkering.TinkersArmor;

public final class ArmoryRegistry {
    private static Map<String, IModifier> armorModifiers = new HashMap<>();
    private static final Set<TinkersArmor> armor = new LinkedHashSet<>();
    private static final Map<String, ITrait> armorTraits = new LinkedHashMap<>();

    static {
        // Unlike Construct's Armory's registry, which holds only what others register, this stub
        // initialises ConstructsRegistry on first use, so the four armor pieces are already
        // listed.
        ConstructsRegistry.load();
    }

    private ArmoryRegistry() {
    }

    public static void registerArmor(TinkersArmor item) {
        armor.add(item);
    }

    public static Set<TinkersArmor> getArmor() {
        return Collections.unmodifiableSet(armor);
    }

    public static void registerModifier(IModifier modifier) {
        armorModifiers.put(modifier.getIdentifier(), modifier);
    }

    // An armor trait: kept here and made known to Tinkers' trait registry (armor NBT names it there).
    public static void addArmorTrait(ITrait trait) {
        armorTraits.put(trait.getIdentifier(), trait);
        if (TinkerRegistry.getTrait(trait.getIdentifier()) == null) TinkerRegistry.addTrait(trait);
    }

    public static ITrait getArmorTrait(String identifier) {
        return armorTraits.get(identifier);
    }

    public static IModifier getArmorModifier(String identifier) {
        return armorModifiers.get(identifier);
    }
}
