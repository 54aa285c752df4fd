/*
 * Keeps snapshots of Tinkers' materials taken before modify files change them, and rebuilds the
 * modifiers that depend on those materials. save_state stores a copy the first time a material is
 * touched, and reset puts fresh copies of those snapshots back into TinkerRegistry's material map.
 * changeExtraTrait drops the registered extra-trait modifiers of each snapshotted material and
 * builds new ones from the current tool and part definitions. Registry and material fields that
 * have no accessor are read and written through Utils.forcedGet and Utils.forcedSet.
 */
package threshold.hydrogenation_tinker.materials;

import com.google.common.collect.ImmutableSet;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Set;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.Loader;

import slimeknights.mantle.util.RecipeMatch;
import slimeknights.mantle.util.RecipeMatchRegistry;
import slimeknights.tconstruct.library.TinkerRegistry;
import slimeknights.tconstruct.library.materials.IMaterialStats;
import slimeknights.tconstruct.library.materials.Material;
import slimeknights.tconstruct.library.modifiers.IModifier;
import slimeknights.tconstruct.library.tools.IToolPart;
import slimeknights.tconstruct.library.traits.ITrait;
import slimeknights.tconstruct.tools.TinkerModifiers;
import slimeknights.tconstruct.tools.modifiers.ModExtraTrait;

import threshold.hydrogenation_tinker.Hydrogenation_tinker;
import threshold.hydrogenation_tinker.compat.Conarm;
import threshold.hydrogenation_tinker.utils.Utils;

public class MaterialSaver {
    /**
     * Maps a material identifier to its snapshot from before the first modification. Entries are
     * added by save_state and are not removed here.
     */
    public static Map<String, Material> CHANGED = new HashMap<>();

    /**
     * Builds a new Material with the same identifier, then copies fluid, craftable and castable
     * flags, render info, stats, per-part traits, recipe items, and the representative item or
     * ore. Returns null when the traits map cannot be read.
     */
    public static Material copyMaterial(Material material) {
        Material copy = new Material(material.identifier, material.materialTextColor, material.isHidden());
        copy.setFluid(material.getFluid());
        copy.setCraftable(material.isCraftable());
        copy.setCastable(material.isCastable());
        Hydrogenation_tinker.proxy.copyRenderInfo(copy, material);
        copy.materialTextColor = material.materialTextColor;
        for (IMaterialStats stats : material.getAllStats()) {
            copy.addStats(stats);
        }
        Map<String, List<ITrait>> map = Utils.forcedGet(material, Material.class, "traits");
        if (map == null) return null;
        for (Map.Entry<String, List<ITrait>> row : map.entrySet()) {
            for (ITrait trait : row.getValue()) {
                copy.addTrait(trait, row.getKey());
            }
        }
        PriorityQueue<RecipeMatch> queue = Utils.forcedGet(material, RecipeMatchRegistry.class, "items");
        // Recipe items are ordered by amountMatched, largest first. Comparing an entry of 144 with
        // one of 16 gives 16 - 144 = -128, so the 144 entry comes out first.
        PriorityQueue<RecipeMatch> copyQueue = new PriorityQueue<>(1, (o1, o2) -> o2.amountMatched - o1.amountMatched);
        if (queue != null) copyQueue.addAll(queue);
        Utils.forcedSet(copy, RecipeMatchRegistry.class, "items", copyQueue);
        ItemStack stack = Utils.forcedGet(material, Material.class, "representativeItem");
        copy.setRepresentativeItem(stack);
        String ore = Utils.forcedGet(material, Material.class, "representativeOre");
        if (ore != null) copy.setRepresentativeItem(ore);
        return copy;
    }

    /**
     * Each snapshot is copied again before it goes into the registry, so the stored snapshot stays
     * unchanged for later resets.
     */
    public static void reset() {
        Map<String, Material> materials = Utils.forcedGet(null, TinkerRegistry.class, "materials");
        if (materials == null) return;
        Map<String, Material> copies = new HashMap<>();
        for (Map.Entry<String, Material> row : CHANGED.entrySet()) {
            copies.put(row.getKey(), copyMaterial(row.getValue()));
        }
        materials.putAll(copies);
    }

    public static void save_state(Material material) {
        // Only the first call for an identifier takes a snapshot, so CHANGED keeps the state from
        // before any modification. A null copy is not stored, so the next call tries again.
        if (CHANGED.containsKey(material.identifier)) return;
        Material copy = copyMaterial(material);
        if (copy == null) return;
        CHANGED.put(copy.identifier, copy);
    }

    /**
     * Meant to run after materials are changed. It removes every registered ModExtraTrait whose
     * material is in CHANGED, both from the registry map and from TinkerModifiers.extraTraitMods,
     * then creates replacements from each tool's required components.
     */
    public static void changeExtraTrait() {
        if (Loader.isModLoaded("conarm")) Conarm.refreshExtraTrait(CHANGED);
        Set<String> remove = new HashSet<>();
        Field material_field;
        try {
            material_field = ModExtraTrait.class.getDeclaredField("material");
            material_field.setAccessible(true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            return;
        }
        Map<String, IModifier> modifiers = Utils.forcedGet(null, TinkerRegistry.class, "modifiers");
        if (modifiers == null) return;
        for (Map.Entry<String, IModifier> row : modifiers.entrySet()) {
            if (!(row.getValue() instanceof ModExtraTrait)) continue;
            try {
                Material material = (Material) material_field.get(row.getValue());
                if (material == null || !CHANGED.containsKey(material.identifier)) continue;
                remove.add(row.getKey());
            } catch (IllegalAccessException ignore) {
            }
        }
        for (String name : remove) {
            modifiers.remove(name);
        }
        // Only the modifiers removed above leave the list.
        TinkerModifiers.extraTraitMods.removeIf(mod -> remove.contains(mod.getIdentifier()));

        for (String name : CHANGED.keySet()) {
            Material material = TinkerRegistry.getMaterial(name);
            if (material == null) return;
            HashMap<String, ModExtraTrait> extraTraitLookup = new HashMap<>();
            // For every tool, component and part that is an Item, the traits that component allows
            // for the material are frozen into an ImmutableSet. Combinations with the same
            // generated identifier share one ModExtraTrait, which collects each tool and part
            // through addCombination.
            TinkerRegistry.getTools().forEach(tool -> tool.getRequiredComponents().forEach(pmt -> pmt.getPossibleParts().forEach(part -> {
                if (part instanceof Item) {
                    Collection<ITrait> traits = pmt.getApplicableTraitsForMaterial(material);
                    if (!traits.isEmpty()) {
                        Collection<ITrait> fixedTraits = ImmutableSet.copyOf(traits);
                        String identifier = ModExtraTrait.generateIdentifier(material, fixedTraits);
                        ModExtraTrait mod = extraTraitLookup.computeIfAbsent(identifier, id -> new ModExtraTrait(material, fixedTraits, identifier));
                        mod.addCombination(tool, (Item & IToolPart) part);
                    }
                }
            })));
        }
    }
}
