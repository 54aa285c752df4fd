/*
 * Stores per-material trait state overrides and writes them into a tool's modifier NBT. A
 * ShardData is kept inside a Material's private "items" recipe-match queue, reached through
 * Utils.forcedGet. Its loaded map is keyed first by part stat name or "all", then by trait
 * identifier. reloadExtraTags finds which materials and parts a tool uses, both from extra-trait
 * modifiers and from base materials matched by position with part types. It merges their overrides
 * into one map keyed by trait identifier. It then writes that map back onto each modifier entry of
 * the same tool tag.
 */
package threshold.hydrogenation_tinker.materials;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.PriorityQueue;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.nbt.NBTTagString;
import net.minecraft.util.NonNullList;
import net.minecraftforge.common.util.Constants;

import slimeknights.mantle.util.RecipeMatch;
import slimeknights.mantle.util.RecipeMatchRegistry;
import slimeknights.tconstruct.library.TinkerRegistry;
import slimeknights.tconstruct.library.materials.Material;
import slimeknights.tconstruct.library.modifiers.IModifier;
import slimeknights.tconstruct.library.tinkering.PartMaterialType;
import slimeknights.tconstruct.library.utils.TagUtil;
import slimeknights.tconstruct.library.utils.TinkerUtil;

import threshold.hydrogenation_tinker.utils.Utils;

/**
 * Extends RecipeMatch only so it can sit in a material's match queue. It has no inputs and matches
 * nothing, so it never takes part in actual recipe matching.
 */
public class ShardData extends RecipeMatch {
    /**
     * Part key, then trait identifier, then either a list of state compounds from addModifies or
     * one compound from setSingleModifyState.
     */
    public Map<String, Map<String, NBTBase>> loaded = new HashMap<>();

    public ShardData() {
        super(1, 1);
    }

    public ShardData(Material material) {
        this();
        // Attaching to the material here lets getData find this instance later.
        material.addRecipeMatch(this);
    }

    public static boolean hasData(Material material) {
        PriorityQueue<RecipeMatch> matches = Utils.forcedGet(material, RecipeMatchRegistry.class, "items");
        assert matches != null;
        for (RecipeMatch item : matches) {
            if (item instanceof ShardData) {
                // Only the first ShardData in the queue is checked. An empty loaded map, or one
                // holding only empty part maps, counts as no data.
                return !((ShardData) item).loaded.entrySet().stream().allMatch(part -> part.getValue().isEmpty());
            }
        }

        return false;
    }

    @Nullable
    public static ShardData getData(Material material) {
        PriorityQueue<RecipeMatch> matches = Utils.forcedGet(material, RecipeMatchRegistry.class, "items");
        assert matches != null;
        for (RecipeMatch item : matches) {
            if (item instanceof ShardData) {
                return (ShardData) item;
            }
        }

        return null;
    }

    public static ShardData getDataSafe(Material material) {
        PriorityQueue<RecipeMatch> matches = Utils.forcedGet(material, RecipeMatchRegistry.class, "items");
        assert matches != null;
        for (RecipeMatch item : matches) {
            if (item instanceof ShardData) {
                return (ShardData) item;
            }
        }

        // Builds and attaches a new instance when none exists, so this never returns null and a
        // later getData finds the same object.
        return new ShardData(material);
    }

    /**
     * A part is keyed by its stat name, except that a stat whose traits equal the material's
     * default traits is folded into "all". For example, head traits equal to the defaults plus
     * different handle traits give the keys {"all", "handle"}.
     */
    public static void reloadExtraTags(List<PartMaterialType> types, NBTTagCompound compound) {
        NBTTagList list = TagUtil.getModifiersTagList(compound);
        List<Material> materials = TinkerUtil.getMaterialsFromTagList(TagUtil.getBaseMaterialsTagList(compound));
        Map<Material, Set<String>> parts = new HashMap<>();
        for (NBTBase tag : list) {
            if (!(tag instanceof NBTTagCompound)) continue;
            String name = ((NBTTagCompound) tag).func_74779_i("identifier");
            IModifier modifier = TinkerRegistry.getModifier(name);
            // Only modifiers that Utils.checkExtraTrait links to a material are used; the others
            // are skipped.
            Material material = Utils.checkExtraTrait(modifier);
            if (material == null) continue;
            boolean anyDefault = false;
            for (NBTBase item : ((NBTTagCompound) tag).func_150295_c("part_type", Constants.NBT.TAG_STRING)) {
                if (!(item instanceof NBTTagString)) continue;
                String state_name = ((NBTTagString) item).func_150285_a_();

                // A material's "part_type" entries are matched against its own trait sets, as in
                // the base-material pass below.
                if (material.getAllTraitsForStats(state_name).equals(material.getDefaultTraits())) anyDefault = true;
                else {
                    parts.putIfAbsent(material, new HashSet<>());
                    parts.get(material).add(state_name);
                }
            }
            if (anyDefault) {
                parts.putIfAbsent(material, new HashSet<>());
                parts.get(material).add("all");
            }
        }
        // Pairs types and base materials by index, so materials must have at least as many entries
        // as types.
        for (int i = 0; i < types.size(); i++) {
            Material material = materials.get(i);
            PartMaterialType type = types.get(i);
            ShardData data = ShardData.getData(material);
            // Materials with no stored overrides add no keys in this pass.
            if (data == null || data.loaded.isEmpty()) continue;

            // Reads the private neededTypes of PartMaterialType by reflection; a null result skips
            // the part.
            String[] status = Utils.forcedGet(type, PartMaterialType.class, "neededTypes");
            if (status == null) continue;
            boolean anyDefault = false;
            for (String state_name : status) {
                if (material.getAllTraitsForStats(state_name).equals(material.getDefaultTraits())) anyDefault = true;
                else {
                    parts.putIfAbsent(material, new HashSet<>());
                    parts.get(material).add(state_name);
                }
            }
            if (anyDefault) {
                parts.putIfAbsent(material, new HashSet<>());
                parts.get(material).add("all");
            }
        }
        Map<String,NBTBase> reconstruct = new HashMap<>();
        for (Map.Entry<Material, Set<String>> row : parts.entrySet()) {
            ShardData data = ShardData.getDataSafe(row.getKey());
            for (String type : row.getValue()) {
                // getDataSafe attaches an empty ShardData to any material lacking one, and
                // getPartModifies creates an empty part map for a new key. This loop can therefore
                // add entries even though it only reads.
                mergeShardData(reconstruct, data.getPartModifies(type));
            }
        }
        for (NBTBase item : list) {
            if (item instanceof NBTTagCompound) {
                NBTTagCompound map = (NBTTagCompound) item;
                NBTBase got = reconstruct.get(map.func_74779_i("identifier"));
                // A list result is stored under "status", replacing any earlier value there. A
                // compound result only fills keys the modifier entry does not already have.
                if (got instanceof NBTTagList)
                    map.func_74782_a("status",got);
                else if(got instanceof NBTTagCompound) {
                  for(String key : ((NBTTagCompound)got).func_150296_c()) {
                      if(!map.func_74764_b(key)) map.func_74782_a(key, ((NBTTagCompound)got).func_74781_a(key));
                  }
                }
            }
        }
    }

    /**
     * Merges in place into old. List values are concatenated in arrival order, e.g. two states
     * under "all" plus one under "head" give three. A compound value replaces whatever the key
     * held, so the last part merged wins.
     */
    public static void mergeShardData(Map<String,NBTBase> old, Map<String, NBTBase> new_part) {
        for(Map.Entry<String, NBTBase> row : new_part.entrySet()) {
            if(row.getValue() instanceof NBTTagList) {
                // A new list is created for the first arrival, so the part maps' own lists are
                // never appended to.
                old.putIfAbsent(row.getKey(), new NBTTagList());
                NBTTagList merged = (NBTTagList) old.get(row.getKey());
                for(NBTBase base: (NBTTagList)row.getValue()) {
                    merged.func_74742_a(base);
                }
            }
            if(row.getValue() instanceof NBTTagCompound) {
                old.put(row.getKey() , row.getValue());
            }

        }
    }

    public Map<String,NBTBase> getPartModifies(String type) {
        // A null part key is treated as "all".
        if(type == null) type = "all";
        // Creates the part map on first use, so callers can write into the returned map.
        loaded.putIfAbsent(type, new HashMap<>());
        return loaded.get(type);
    }

    public void addModifies(String type, String trait, Iterable<NBTTagCompound> states) {
        Map<String, NBTBase> data = getPartModifies(type);
        NBTTagList list = new NBTTagList();
        for(NBTTagCompound compound:states) {
            list.func_74742_a(compound);
        }
        // Replaces any earlier list or single state for the trait within this part.
        data.put(trait, list);
    }

    public void setSingleModifyState(String type, String trait, NBTTagCompound state) {
        Map<String, NBTBase> data = getPartModifies(type);
        // Stores one compound rather than a list; reloadExtraTags later copies its keys into the
        // modifier entry instead of setting "status".
        data.put(trait,state);
    }

    @Override
    public List<ItemStack> getInputs() {
        return new LinkedList<>();
    }

    @Override
    public Optional<Match> matches(NonNullList<ItemStack> nonNullList) {
        return Optional.empty();
    }
}
