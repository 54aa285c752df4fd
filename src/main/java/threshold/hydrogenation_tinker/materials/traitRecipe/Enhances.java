/*
 * Reads a configuration that removes and adds recipes of Tinkers' Construct modifiers, and applies
 * it to the live modifier registry. The Serializer turns the JSON object's "remove" and "add" maps
 * into the removes and modifies fields. It hands each recipe to RecipeTrait's serializer through
 * the shared Gson instance. apply looks up each named trait, first as a trait and then as a
 * modifier. It removes every queued recipe that matches a listed item set, and afterwards appends
 * the new recipes. Within one apply call all removes run before any add, so recipes added by the
 * same configuration are not removed by it.
 */
package threshold.hydrogenation_tinker.materials.traitRecipe;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Set;

import net.minecraft.item.ItemStack;
import net.minecraft.util.JsonUtils;
import net.minecraft.util.NonNullList;

import slimeknights.mantle.util.RecipeMatch;
import slimeknights.mantle.util.RecipeMatchRegistry;
import slimeknights.tconstruct.library.TinkerRegistry;
import slimeknights.tconstruct.library.modifiers.Modifier;

import threshold.hydrogenation_tinker.Hydrogenation_tinker;
import threshold.hydrogenation_tinker.materials.TraitSaver;
import threshold.hydrogenation_tinker.utils.EnumLoadStage;
import threshold.hydrogenation_tinker.utils.Utils;

public class Enhances {
    /**
     * One Gson instance holds the adapters of all recipe types. The serializers of this file and
     * RecipeTrait call back into it, so nested recipes and ingredients are parsed by the
     * registered adapters instead of Gson's reflection.
     */
    public static final Gson GSON_INSTANCE =
            new GsonBuilder().registerTypeAdapter(Enhances.class, new Enhances.Serializer())
                    .registerTypeAdapter(RecipeTrait.class, new RecipeTrait.Serializer())
                    .registerTypeAdapter(JsonIngredient.class, new JsonIngredient.Serializer())
                    .create();

    /**
     * A non-object input makes the Serializer throw JsonParseException, while a malformed single
     * recipe is only logged and left out.
     */
    public static Enhances form(JsonElement value) {
        return GSON_INSTANCE.fromJson(value, Enhances.class);
    }

    /**
     * Key is the trait or modifier identifier; each value is the list of recipes to append to it.
     */
    public Map<String, List<RecipeTrait>> modifies = new HashMap<>();

    /**
     * Key is the trait or modifier identifier; each inner list holds the item objects of one
     * recipe to remove, resolved to stacks only when apply runs.
     */
    public Map<String, List<List<JsonObject>>> removes = new HashMap<>();

    /**
     * Instances come from form or the Serializer, which fill the two maps.
     */
    protected Enhances() {

    }

    /**
     * Other load stages are ignored; in COMPLETE or RUNNING the registry is edited on this call.
     */
    public void apply(EnumLoadStage stage) {
        if (stage == EnumLoadStage.COMPLETE || stage == EnumLoadStage.RUNNING) {
            for (Map.Entry<String, List<List<JsonObject>>> row : removes.entrySet()) {
                // Lookup tries the trait registry before the modifier registry, so a name present
                // in both resolves to the trait.
                Object trait = TinkerRegistry.getTrait(row.getKey());
                if (trait == null) {
                    trait = TinkerRegistry.getModifier(row.getKey());
                    if (trait == null) {
                        Hydrogenation_tinker.LOGGER.warn(
                                "[HydrogenationTiC]An modifier {} doesn't find,it won't be changed.",
                                row.getKey());
                        continue;
                    }
                }

                // Only Modifier instances have a recipe queue; any other trait is logged and
                // skipped.
                if (!(trait instanceof Modifier)) {
                    Hydrogenation_tinker.LOGGER.warn(
                            "[HydrogenationTiC]Trait {} is an prime trait,it don't have recipe system.", row.getKey());
                    Hydrogenation_tinker.LOGGER.warn(
                            "[HydrogenationTiC]Contact me or team register this trait to change it recipe.");
                    continue;
                }

                Modifier modifier = (Modifier) trait;
                // the modifier's recipe queue is private, so it is read by reflection
                PriorityQueue<RecipeMatch> queue = Utils.forcedGet(modifier, RecipeMatchRegistry.class, "items");
                if (queue == null) {
                    return;
                }
                TraitSaver.saveTraitRecipe(modifier);

                // Each inner list names one item set, and every queued recipe that accepts that
                // set is removed, so one entry can remove several recipes.
                for (List<JsonObject> value : row.getValue()) {
                    // The list has one slot per JSON object and starts empty; slot i gets the i-th
                    // resolved item, so an entry of two objects gives a two-slot list.
                    NonNullList<ItemStack> list = NonNullList.func_191197_a(value.size(), ItemStack.field_190927_a);
                    boolean remove = true;
                    for (int i = 0; i < value.size(); i++) {
                        ItemStack stack = Utils.Json.formItem(value.get(i));
                        if (stack == null) {
                            Hydrogenation_tinker.LOGGER.warn("[HydrogenationTiC]Item {} doesn't exist.", value.get(i));
                            Hydrogenation_tinker.LOGGER.warn("[HydrogenationTiC]The recipe contained it won't be removed.");
                            // The loop keeps going after an unresolved item so that every missing
                            // item is logged, but the whole entry is then skipped rather than
                            // matched against a partial list.
                            remove = false;
                        } else {
                            list.set(i, stack);
                        }
                    }
                    if (!remove) {
                        continue;
                    }
                    // Matches are collected first and removed afterwards, because removing from
                    // the PriorityQueue while its iterator is open would make the iteration fail.
                    Set<RecipeMatch> targets = new HashSet<>();

                    for (RecipeMatch match : queue) {
                        if (match.matches(list).isPresent()) {
                            targets.add(match);
                        }
                    }
                    queue.removeAll(targets);
                }
            }

            for (Map.Entry<String, List<RecipeTrait>> row : modifies.entrySet()) {
                Object trait = TinkerRegistry.getTrait(row.getKey());
                if (trait == null) {
                    trait = TinkerRegistry.getModifier(row.getKey());
                    if (trait == null) {
                        Hydrogenation_tinker.LOGGER.warn(
                                "[HydrogenationTiC]An modifier {} doesn't find,it won't be changed.",
                                row.getKey());
                        continue;
                    }
                }

                if (!(trait instanceof Modifier)) {
                    Hydrogenation_tinker.LOGGER.warn(
                            "[HydrogenationTiC]Trait {} is an prime trait,it don't have recipe system.", row.getKey());
                    Hydrogenation_tinker.LOGGER.warn(
                            "[HydrogenationTiC]Contact me or team register this trait to change it recipe.");
                    continue;
                }

                Modifier modifier = (Modifier) trait;
                TraitSaver.saveTraitRecipe(modifier);

                // Recipes are appended in list order; each RecipeTrait's own matches decides which
                // inputs it accepts.
                for (RecipeTrait recipe : row.getValue()) {
                    modifier.addRecipeMatch(recipe);
                }
            }
        }
    }


    /**
     * Converts between the layout {"remove": {name: [[item, ...], ...]}, "add": {name: recipe or
     * [recipe, ...]}} and the two maps.
     */
    public static class Serializer implements JsonDeserializer<Enhances>, JsonSerializer<Enhances> {

        @Override
        public Enhances deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            if (!(json instanceof JsonObject)) {
                throw new JsonParseException("The input json isn't map:" + json);
            }
            Enhances result = new Enhances();
            JsonObject map = (JsonObject) json;
            // Both sections are optional, and a missing key leaves that map empty.
            if (map.has("remove")) {
                JsonObject remove = JsonUtils.func_152754_s(map, "remove");
                for (Map.Entry<String, JsonElement> row : remove.entrySet()) {
                    // A row that is not an array, an inner entry that is not an array and an
                    // element that is not an object are all dropped without a warning.
                    if (!(row.getValue() instanceof JsonArray)) {
                        continue;
                    }
                    JsonArray group = (JsonArray) row.getValue();
                    List<List<JsonObject>> matches = new LinkedList<>();
                    for (JsonElement entry : group) {
                        if (!(entry instanceof JsonArray)) {
                            continue;
                        }
                        JsonArray list = (JsonArray) entry;

                        List<JsonObject> match = new ArrayList<>(5);
                        for (JsonElement element : list) {
                            if (!(element instanceof JsonObject)) {
                                continue;
                            }
                            match.add((JsonObject) element);
                        }
                        // An entry whose elements were all dropped is still kept, as an empty
                        // list.
                        matches.add(match);
                    }
                    result.removes.put(row.getKey(), matches);
                }
            }
            if (map.has("add")) {
                JsonObject added = JsonUtils.func_152754_s(map, "add");
                for (Map.Entry<String, JsonElement> row : added.entrySet()) {
                    // An array gives several recipes; a recipe that fails is logged and left out
                    // while the rest of the array is kept.
                    if (row.getValue() instanceof JsonArray) {
                        JsonArray array = (JsonArray) row.getValue();
                        List<RecipeTrait> recipes = new LinkedList<>();
                        for (JsonElement item : array) {
                            try {
                                recipes.add(GSON_INSTANCE.fromJson(item, RecipeTrait.class));
                            } catch (JsonParseException exception) {
                                Hydrogenation_tinker.LOGGER.warn("[HydrogenationTiC]An trait recipe for {} didn't add to game", row.getKey());
                                exception.printStackTrace();
                            }
                        }
                        result.modifies.put(row.getKey(), recipes);
                    } else {
                        // A single recipe object is wrapped in a one-element list; if it fails to
                        // parse, the key is left out of modifies altogether.
                        try {
                            result.modifies.put(row.getKey(), Collections.singletonList(GSON_INSTANCE.fromJson(row.getValue(), RecipeTrait.class)));
                        } catch (JsonParseException exception) {
                            Hydrogenation_tinker.LOGGER.warn("[HydrogenationTiC]An trait recipe for {} didn't add to game", row.getKey());
                            exception.printStackTrace();
                        }
                    }
                }
            }
            return result;
        }

        @Override
        public JsonElement serialize(Enhances src, Type typeOfSrc, JsonSerializationContext context) {
            JsonObject result = new JsonObject();
            JsonObject add = new JsonObject();
            for (Map.Entry<String, List<RecipeTrait>> row : src.modifies.entrySet()) {
                JsonArray recipes = new JsonArray();
                for (RecipeTrait trait : row.getValue()) {
                    recipes.add(GSON_INSTANCE.toJsonTree(trait));
                }
                add.add(row.getKey(), recipes);
            }
            result.add("add", add);

            JsonObject remove = new JsonObject();
            for (Map.Entry<String, List<List<JsonObject>>> row : src.removes.entrySet()) {
                JsonArray outer = new JsonArray();
                for (List<JsonObject> item : row.getValue()) {
                    JsonArray items = new JsonArray();
                    for (JsonObject stack : item) {
                        items.add(stack);
                    }
                    outer.add(items);
                }
                remove.add(row.getKey(), outer);
            }
            result.add("remove", remove);
            return result;
        }
    }
}
