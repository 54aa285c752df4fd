/*
 * Base of the ingredients a trait recipe lists, with a registry that maps a type name in the JSON
 * to a factory. The Serializer reads the "type" key and builds a fresh ingredient through the
 * registered factory. It then applies an optional "Count". Serializing asks the ingredient itself
 * for its JSON.
 */
package threshold.hydrogenation_tinker.materials.traitRecipe;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.item.ItemStack;
import net.minecraft.util.JsonUtils;
import net.minecraft.util.ResourceLocation;

public abstract class JsonIngredient implements Predicate<ItemStack> {
    /**
     * Public and mutable so that registerIngredient can add types; registering a name a second
     * time replaces the first factory.
     */
    public static final Map<ResourceLocation, Function<JsonObject, JsonIngredient>> types = new HashMap<>();
    public static final String KEY_TYPE = "type";

    static {
        // Both built-in types sit under the hydrogenation_tinker namespace, which the Serializer
        // falls back to for unqualified names.
        registerIngredient(new ResourceLocation("hydrogenation_tinker", "item"), () -> new IngredientEqual(ItemStack.field_190927_a));
        registerIngredient(new ResourceLocation("hydrogenation_tinker", "name"), () -> new IngredientNameReg(""));
    }

    public static void registerIngredient(ResourceLocation name, Supplier<JsonIngredient> constructor) {
        // The supplier is called on every parse because deserialize fills and returns the instance
        // it is called on, so one shared instance would let recipes overwrite each other.
        types.put(name, json -> constructor.get().deserialize(json));
    }

    /**
     * Stays 1 unless the JSON has a Count; a subclass may ignore it, as IngredientEqual does.
     */
    protected int count = 1;

    public abstract JsonIngredient deserialize(JsonElement data) throws JsonParseException;

    public abstract JsonElement serialize();

    public abstract ItemStack getExampleItem();

    public int getCount() {
        return count;
    }

    public static class Serializer implements JsonSerializer<JsonIngredient>, JsonDeserializer<JsonIngredient> {
        @Override
        public JsonIngredient deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            if (!json.isJsonObject()) {
                throw new JsonParseException("The element should be dict,but it's " + json);
            }
            JsonObject dict = (JsonObject) json;
            ResourceLocation type = null;
            if (dict.has(KEY_TYPE)) {
                type = new ResourceLocation(dict.getAsJsonPrimitive(KEY_TYPE).getAsString());
                // A name without a namespace gets minecraft by default, so "item" and
                // "minecraft:item" both become hydrogenation_tinker:item here.
                if (type.func_110624_b().equals("minecraft")) {
                    type = new ResourceLocation("hydrogenation_tinker", type.func_110623_a());
                }
            }
            // A missing type key leaves type null, which no entry has, so the element fails here
            // as an invalid type.
            if (!types.containsKey(type)) {
                throw new JsonParseException("The type of element " + json + " is invalid");
            }
            JsonIngredient ingredient = types.get(type).apply(dict);
            if (dict.has("Count")) {
                ingredient.count = JsonUtils.func_151203_m(dict, "Count");
            }
            return ingredient;
        }

        @Override
        public JsonElement serialize(JsonIngredient src, Type typeOfSrc, JsonSerializationContext context) {
            return src.serialize();
        }
    }
}
