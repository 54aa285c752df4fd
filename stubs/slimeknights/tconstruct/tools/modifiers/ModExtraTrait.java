// Stand-in for Tinkers' Construct's ModExtraTrait: a modifier that adds a material's traits to a tool (made from the material's part).
package slimeknights.tconstruct.tools.modifiers;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import com.google.common.collect.ImmutableSet;

import net.minecraft.client.resources.I18n;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

import slimeknights.tconstruct.library.materials.Material;
import slimeknights.tconstruct.library.modifiers.Modifier;
import slimeknights.tconstruct.library.modifiers.ModifierAspect;
import slimeknights.tconstruct.library.tools.IToolPart;
import slimeknights.tconstruct.library.tools.ToolCore;
import slimeknights.tconstruct.library.traits.ITrait;
import slimeknights.tconstruct.library.utils.ToolBuilder;
import slimeknights.tconstruct.tools.TinkerModifiers;

public class ModExtraTrait extends Modifier {
    public static final String EXTRA_TRAIT_IDENTIFIER = "extratrait";

    private final Material material;
    public final Set<ITrait> traits;
    private final Map<ToolCore, Set<IToolPart>> combinations = new LinkedHashMap<>();

    public ModExtraTrait(Material material, Collection<ITrait> traits) {
        this(material, traits, generateIdentifier(material, traits));
    }

    // Registers itself as a modifier and joins TinkerModifiers.extraTraitMods.
    public ModExtraTrait(Material material, Collection<ITrait> traits, String customIdentifier) {
        super(customIdentifier);
        this.material = material;
        this.traits = ImmutableSet.copyOf(traits);
        addAspects(new ModifierAspect.SingleAspect(this), new ModifierAspect.DataAspect(this, material.materialTextColor));
        TinkerModifiers.extraTraitMods.add(this);
    }

    // "extratrait" + material id + the trait ids, each after an underscore.
    public static String generateIdentifier(Material material, Collection<ITrait> traits) {
        return EXTRA_TRAIT_IDENTIFIER + material.getIdentifier()
                + traits.stream().map(t -> "_" + t.getIdentifier()).sorted().collect(Collectors.joining());
    }

    // The tool may take this modifier, applied with the part made of the material.
    public <T extends Item & IToolPart> void addCombination(ToolCore tool, T part) {
        combinations.computeIfAbsent(tool, k -> new LinkedHashSet<>()).add(part);
        addItem(part.getItemstackWithMaterial(material), 1, 1);
    }

    @Override
    protected boolean canApplyCustom(ItemStack stack) {
        return stack.func_77973_b() instanceof ToolCore && combinations.containsKey(stack.func_77973_b());
    }

    @Override
    public String getLocalizedName() {
        return material.getLocalizedName() + " " + I18n.func_135052_a("modifier.extratrait.name");
    }

    // Adds each of the material's traits to the tool, in the material's color.
    @Override
    public void applyEffect(NBTTagCompound rootCompound, NBTTagCompound modifierTag) {
        for (ITrait trait : traits) ToolBuilder.addTrait(rootCompound, trait, material.materialTextColor);
    }
}
