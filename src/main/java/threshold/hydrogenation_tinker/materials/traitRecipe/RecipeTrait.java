/*
 * A RecipeMatch built from a list of JSON ingredients, each needing its own amount of items.
 * matches walks the given stacks and lets the ingredients take from them until every amount is
 * met. It returns the taken stacks with amountMatched. The Serializer reads "matched" and "items",
 * handing each item to JsonIngredient's adapter through Enhances' Gson instance.
 */
package threshold.hydrogenation_tinker.materials.traitRecipe;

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
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.item.ItemStack;
import net.minecraft.util.JsonUtils;
import net.minecraft.util.NonNullList;

import slimeknights.mantle.util.RecipeMatch;

public class RecipeTrait extends RecipeMatch {
    /**
     * List order matters for getInputs and serialization only; matches visits the ingredients in
     * hash-map order.
     */
    public List<JsonIngredient> ingredients = new LinkedList<>();

    public RecipeTrait(int amountMatched) {
        super(amountMatched, 1);
    }

    /**
     * Gives one example stack per ingredient, in list order; an IngredientEqual whose item cannot
     * be resolved gives the empty stack.
     */
    public List<ItemStack> getInputs() {
        List<ItemStack> result = new LinkedList<>();
        for (JsonIngredient ingredient : ingredients) {
            result.add(ingredient.getExampleItem());
        }
        return result;
    }

    /**
     * Stacks are taken in slot order, and empty slots are skipped. Each stack gives at most the
     * amount an ingredient still needs, and only what it has left to the next. Example: an
     * ingredient with count 3 and stacks of 2 then 5 takes the 2 (1 left), then a copy of 1 from
     * the second stack. The match holds stacks of 2 and 1.
     */
    @Override
    public Optional<Match> matches(NonNullList<ItemStack> nonNullList) {
        // remaining amount still needed for each ingredient
        Map<JsonIngredient, Integer> remaining = new HashMap<>();
        // Keys are the ingredient objects themselves, so the same object listed twice gets one
        // entry and its amount is needed only once.
        for (JsonIngredient ingredient : ingredients) {
            remaining.put(ingredient, ingredient.getCount());
        }

        List<ItemStack> result = new ArrayList<>(5);


        for (ItemStack stack : nonNullList) {
            if (stack.func_190926_b()) {
                continue;
            }

            // What the ingredients before have not taken of this stack
            ItemStack rest = stack.func_77946_l();
            // A stack that no ingredient accepts is skipped, so extra items do not stop the match.
            // When several ingredients accept a stack, the one met first in the map's iteration
            // order takes from it first.
            for (Map.Entry<JsonIngredient, Integer> row : remaining.entrySet()) {
                if (row.getValue() > 0 && !rest.func_190926_b() && row.getKey().test(rest)) {
                    // Example: with 3 still needed and a stack of 3, the else branch runs, the
                    // whole stack is added and 0 is left needed.
                    if (rest.func_190916_E() > row.getValue()) {
                        ItemStack copy = rest.func_77946_l();
                        copy.func_190920_e(row.getValue());
                        result.add(copy);
                        rest.func_190918_g(row.getValue());
                        row.setValue(0);
                    } else {
                        row.setValue(row.getValue() - rest.func_190916_E());
                        result.add(rest.func_77946_l());
                        rest.func_190920_e(0);
                    }
                }
            }
        }

        // The match fails if any ingredient is still short. With no ingredients the map is empty,
        // so the match succeeds with no stacks.
        for (int value : remaining.values()) {
            if (value > 0) {
                return Optional.empty();
            }
        }
        return Optional.of(new Match(result, amountMatched));
    }

    @Override
    public String toString() {
        return "RecipeTrait{" +
                "ingredients=" + ingredients +
                ", amountMatched=" + amountMatched +
                '}';
    }

    public static class Serializer implements JsonDeserializer<RecipeTrait>, JsonSerializer<RecipeTrait> {

        @Override
        public RecipeTrait deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            if (!(json instanceof JsonObject)) {
                throw new JsonParseException("The trait recipe json " + json + " should be JsonObject");
            }
            JsonObject map = (JsonObject) json;

            // Both keys are required: a missing one throws, and Enhances.Serializer then drops
            // this recipe.
            int matched = JsonUtils.func_151203_m(map, "matched");
            RecipeTrait result = new RecipeTrait(matched);

            JsonArray list = JsonUtils.func_151214_t(map, "items");

            for (JsonElement element : list) {
                // An ingredient with an unknown type throws, which fails the whole recipe.
                result.ingredients.add(Enhances.GSON_INSTANCE.fromJson(element, JsonIngredient.class));
            }
            return result;
        }

        @Override
        public JsonElement serialize(RecipeTrait src, Type typeOfSrc, JsonSerializationContext context) {
            JsonObject result = new JsonObject();
            result.addProperty("matched", src.amountMatched);
            JsonArray list = new JsonArray();
            for (JsonIngredient ingredient : src.ingredients) {
                // The declared type is passed because Gson would otherwise look up an adapter for
                // the runtime subclass, and none is registered for it.
                list.add(Enhances.GSON_INSTANCE.toJsonTree(ingredient, JsonIngredient.class));
            }
            result.add("items", list);
            return result;
        }
    }
}
