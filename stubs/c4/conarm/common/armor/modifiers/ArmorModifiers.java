// Stand-in for Construct's Armory's ArmorModifiers: builds the armor extra-trait modifiers per material.
package c4.conarm.common.armor.modifiers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.common.collect.ImmutableSet;

import slimeknights.tconstruct.library.TinkerRegistry;
import slimeknights.tconstruct.library.materials.Material;
import slimeknights.tconstruct.library.modifiers.Modifier;
import slimeknights.tconstruct.library.tinkering.PartMaterialType;
import slimeknights.tconstruct.library.tools.IToolPart;
import slimeknights.tconstruct.library.traits.ITrait;

import c4.conarm.lib.ArmoryRegistry;
import c4.conarm.lib.armor.ArmorPart;
import c4.conarm.lib.tinkering.TinkersArmor;

public final class ArmorModifiers {
    private static List<Modifier> extraTraitMods = new ArrayList<>();

    private ArmorModifiers() {
    }

    static void track(Modifier modifier) {
        extraTraitMods.add(modifier);
    }

    /** Host (Construct's Armory's post-init): one extra-trait modifier per material and distinct trait set of an armor part. */
    public static void registerExtraTraitModifiers() {
        for (Material material : TinkerRegistry.getAllMaterials()) {
            Map<String, ModExtraArmorTrait> lookup = new HashMap<>();
            for (TinkersArmor armor : ArmoryRegistry.getArmor()) {
                for (PartMaterialType pmt : armor.getRequiredComponents()) {
                    for (IToolPart part : pmt.getPossibleParts()) {
                        Collection<ITrait> traits = pmt.getApplicableTraitsForMaterial(material);
                        if (!(part instanceof ArmorPart) || traits.isEmpty()) continue;
                        Collection<ITrait> frozen = ImmutableSet.copyOf(traits);
                        String id = ModExtraArmorTrait.generateIdentifier(material, frozen);
                        if (ArmoryRegistry.getArmorModifier(id) != null && !lookup.containsKey(id)) continue;
                        lookup.computeIfAbsent(id, k -> new ModExtraArmorTrait(material, frozen, id)).addCombination(armor, (ArmorPart) part);
                    }
                }
            }
        }
    }
}
