// Stand-in for Tinkers' Construct's Material: identifier, color, stats by type, traits per stats type, items.
package slimeknights.tconstruct.library.materials;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import net.minecraft.client.resources.I18n;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fluids.Fluid;

import slimeknights.mantle.util.RecipeMatchRegistry;
import slimeknights.tconstruct.library.TinkerRegistry;
import slimeknights.tconstruct.library.client.MaterialRenderInfo;
import slimeknights.tconstruct.library.traits.ITrait;

public class Material extends RecipeMatchRegistry {
    public static final int VALUE_Ingot = 144;
    public static final Material UNKNOWN = new Material("unknown", 0xffffff);

    static {
        UNKNOWN.addStats(new HeadMaterialStats(1, 1f, 1f, 0));
        UNKNOWN.addStats(new HandleMaterialStats(1f, 0));
        UNKNOWN.addStats(new ExtraMaterialStats(0));
        UNKNOWN.addStats(new BowMaterialStats(1f, 1f, 0f));
        UNKNOWN.addStats(new BowStringMaterialStats(1f));
        UNKNOWN.addStats(new ArrowShaftMaterialStats(1f, 0));
        UNKNOWN.addStats(new FletchingMaterialStats(1f, 1f));
        UNKNOWN.addStats(new ProjectileMaterialStats());
    }

    public final String identifier;
    public int materialTextColor;
    public MaterialRenderInfo renderInfo;
    private final boolean hidden;
    private boolean craftable;
    private boolean castable;
    private Fluid fluid;
    private final Map<String, IMaterialStats> stats = new LinkedHashMap<>();
    // Traits keyed by stats type; the null key holds the default traits used for every other type.
    private final Map<String, List<ITrait>> traits = new LinkedHashMap<>();
    private ItemStack representativeItem = ItemStack.field_190927_a;
    private String representativeOre;

    public Material(String identifier, int color) {
        this(identifier, color, false);
    }

    public Material(String identifier, int color, boolean hidden) {
        this.identifier = identifier;
        this.materialTextColor = color;
        this.hidden = hidden;
        this.renderInfo = new MaterialRenderInfo(color);
    }

    public String getIdentifier() {
        return identifier;
    }

    public boolean isHidden() {
        return hidden;
    }

    public String getLocalizedName() {
        return I18n.func_135052_a("material." + identifier + ".name");
    }

    /**
     * Returns the bare localized name, unlike Tinkers', which puts the material's text color code
     * in front of it.
     */
    public String getLocalizedNameColored() {
        return getLocalizedName();
    }

    public void setRenderInfo(int color) {
        this.renderInfo = new MaterialRenderInfo(color);
    }

    public void setRenderInfo(MaterialRenderInfo info) {
        this.renderInfo = info;
    }

    public Material setCraftable(boolean craftable) {
        this.craftable = craftable;
        return this;
    }

    public boolean isCraftable() {
        return craftable;
    }

    public Material setCastable(boolean castable) {
        this.castable = castable;
        return this;
    }

    public boolean isCastable() {
        return castable;
    }

    public Material setFluid(Fluid fluid) {
        this.fluid = fluid;
        return this;
    }

    public Fluid getFluid() {
        return fluid;
    }

    public boolean hasFluid() {
        return fluid != null;
    }

    public Material addStats(IMaterialStats stat) {
        if (stat != null) stats.put(stat.getIdentifier(), stat);
        return this;
    }

    /**
     * Returns IMaterialStats, so callers must cast; Tinkers' declares this method generic and does
     * the cast for them.
     */
    public IMaterialStats getStats(String type) {
        return stats.get(type);
    }

    public IMaterialStats getStatsOrUnknown(String type) {
        IMaterialStats got = stats.get(type);
        return got != null ? got : UNKNOWN.stats.get(type);
    }

    public boolean hasStats(String type) {
        return stats.containsKey(type);
    }

    public Collection<IMaterialStats> getAllStats() {
        return new ArrayList<>(stats.values());
    }

    public Material addTrait(ITrait trait) {
        return addTrait(trait, null);
    }

    // The trait joins the registry when no trait with its identifier is registered yet.
    public Material addTrait(ITrait trait, String dependency) {
        if (TinkerRegistry.getTrait(trait.getIdentifier()) == null) TinkerRegistry.addTrait(trait);
        List<ITrait> list = traits.computeIfAbsent(dependency, k -> new LinkedList<>());
        for (ITrait t : list) if (t.getIdentifier().equals(trait.getIdentifier())) return this;
        list.add(trait);
        return this;
    }

    public boolean hasTrait(String identifier, String dependency) {
        List<ITrait> list = traits.get(dependency);
        if (list == null) return false;
        for (ITrait t : list) if (t.getIdentifier().equals(identifier)) return true;
        return false;
    }

    public List<ITrait> getDefaultTraits() {
        List<ITrait> list = traits.get(null);
        return list != null ? new ArrayList<>(list) : new ArrayList<>();
    }

    public List<ITrait> getAllTraitsForStats(String type) {
        List<ITrait> list = traits.get(type);
        return list != null ? new ArrayList<>(list) : getDefaultTraits();
    }

    public Collection<ITrait> getAllTraits() {
        List<ITrait> all = new ArrayList<>();
        for (List<ITrait> list : traits.values())
            for (ITrait t : list) if (!all.contains(t)) all.add(t);
        return all;
    }

    public void setRepresentativeItem(ItemStack stack) {
        this.representativeItem = stack == null ? ItemStack.field_190927_a : stack;
    }

    public void setRepresentativeItem(Item item) {
        setRepresentativeItem(new ItemStack(item));
    }

    public void setRepresentativeItem(String oredict) {
        this.representativeOre = oredict;
    }

    public ItemStack getRepresentativeItem() {
        return representativeItem;
    }

    @Override
    public String toString() {
        return "Material{" + identifier + "}";
    }
}
