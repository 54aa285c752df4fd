// Stand-in for Construct's Armory's ModExtraArmorTrait: the modifier that puts a material's armor-part traits on armor.
package c4.conarm.common.armor.modifiers;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import com.google.common.collect.ImmutableSet;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

import slimeknights.tconstruct.library.materials.Material;
import slimeknights.tconstruct.library.modifiers.Modifier;
import slimeknights.tconstruct.library.modifiers.ModifierAspect;
import slimeknights.tconstruct.library.traits.ITrait;
import slimeknights.tconstruct.library.utils.ToolBuilder;

import c4.conarm.lib.ArmoryRegistry;
import c4.conarm.lib.armor.ArmorPart;
import c4.conarm.lib.tinkering.TinkersArmor;

public class ModExtraArmorTrait extends Modifier {
    private final Material material;
    private final Set<ITrait> traits;
    private final Map<TinkersArmor, Set<ArmorPart>> combinations = new LinkedHashMap<>();

    // Registers itself with Tinkers' modifiers (Modifier's constructor) and the armor modifiers, and joins
    // ArmorModifiers' extra-trait list.
    public ModExtraArmorTrait(Material material, Collection<ITrait> traits, String customIdentifier) {
        super(customIdentifier);
        this.material = material;
        this.traits = ImmutableSet.copyOf(traits);
        addAspects(new ModifierAspect.SingleAspect(this), new ModifierAspect.DataAspect(this, material.materialTextColor));
        ArmoryRegistry.registerModifier(this);
        ArmorModifiers.track(this);
    }

    public static String generateIdentifier(Material material, Collection<ITrait> traits) {
        Set<String> ids = new TreeSet<>();
        for (ITrait trait : traits) ids.add(trait.getIdentifier());
        return "extraarmortrait" + material.getIdentifier() + "_" + String.join("_", ids);
    }

    // The armor piece takes this modifier through that part; the part made of the material is its recipe item.
    public void addCombination(TinkersArmor armor, ArmorPart part) {
        Set<ArmorPart> parts = combinations.get(armor);
        if (parts == null) combinations.put(armor, parts = new LinkedHashSet<>());
        if (parts.add(part)) addItem(part.getItemstackWithMaterial(material), 1, 1);
    }

    @Override
    protected boolean canApplyCustom(ItemStack stack) {
        return combinations.containsKey(stack.func_77973_b());
    }

    @Override
    public void applyEffect(NBTTagCompound rootCompound, NBTTagCompound modifierTag) {
        for (ITrait trait : traits) ToolBuilder.addTrait(rootCompound, trait, material.materialTextColor);
    }
}
