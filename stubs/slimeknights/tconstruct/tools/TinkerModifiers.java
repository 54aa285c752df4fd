// Stand-in for Tinkers' Construct's TinkerModifiers: the vanilla modifiers the mod names and the extra-trait modifiers.
package slimeknights.tconstruct.tools;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.common.collect.ImmutableSet;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;

import slimeknights.tconstruct.library.TinkerRegistry;
import slimeknights.tconstruct.library.materials.Material;
import slimeknights.tconstruct.library.modifiers.Modifier;
import slimeknights.tconstruct.library.modifiers.ModifierNBT;
import slimeknights.tconstruct.library.modifiers.ModifierTrait;
import slimeknights.tconstruct.library.tinkering.PartMaterialType;
import slimeknights.tconstruct.library.tools.IToolPart;
import slimeknights.tconstruct.library.tools.ToolCore;
import slimeknights.tconstruct.library.traits.ITrait;
import slimeknights.tconstruct.library.utils.TinkerUtil;
import slimeknights.tconstruct.tools.modifiers.ModExtraTrait;

/**
 * Only one modifier, Fiery, exists in this stub, unlike Tinkers' Construct, whose TinkerModifiers
 * class defines many more modifiers.
 */
public final class TinkerModifiers {
    public static final List<ModExtraTrait> extraTraitMods = new ArrayList<>();

    // Fiery: a hit target also takes fire damage equal to the level.
    public static final Modifier modFiery = new ModifierTrait("fiery", 0xea9e32, 5, 25) {
        @Override
        public void afterHit(ItemStack tool, EntityLivingBase player, EntityLivingBase target, float damageDealt, boolean wasCritical, boolean wasHit) {
            if (!wasHit) return;
            target.field_70172_ad = 0;
            target.func_70097_a(new DamageSource("inFire").func_76361_j(), Math.max(1, ModifierNBT.readTag(TinkerUtil.getModifierTag(tool, identifier)).level));
        }
    };

    static {
        TinkerRegistry.addTrait((ITrait) modFiery);
        TinkerRegistry.registerModifier(modFiery);
    }

    private TinkerModifiers() {
    }

    // Host step (Tinkers does it in its post-init): one extra-trait modifier per material and trait set,
    // for every tool part that can carry the material's traits.
    public static void registerExtraTraitModifiers() {
        for (Material material : TinkerRegistry.getAllMaterials()) {
            Map<String, ModExtraTrait> lookup = new HashMap<>();
            for (ToolCore tool : TinkerRegistry.getTools())
                for (PartMaterialType pmt : tool.getRequiredComponents())
                    for (IToolPart part : pmt.getPossibleParts()) {
                        if (!(part instanceof Item)) continue;
                        Collection<ITrait> traits = pmt.getApplicableTraitsForMaterial(material);
                        if (traits.isEmpty()) continue;
                        Collection<ITrait> set = ImmutableSet.copyOf(traits);
                        String id = ModExtraTrait.generateIdentifier(material, set);
                        if (TinkerRegistry.getModifier(id) != null && !lookup.containsKey(id)) continue;
                        lookup.computeIfAbsent(id, k -> new ModExtraTrait(material, set, id)).addCombination(tool, (Item & IToolPart) part);
                    }
        }
    }
}
