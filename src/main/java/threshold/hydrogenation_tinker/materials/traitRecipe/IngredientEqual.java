/*
 * Ingredient that accepts stacks equal to one item; it keeps the item as JSON and resolves it to a
 * stack only when first needed.
 */
package threshold.hydrogenation_tinker.materials.traitRecipe;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import net.minecraft.item.ItemStack;

import threshold.hydrogenation_tinker.utils.Utils;

public class IngredientEqual extends JsonIngredient {
    JsonObject json;
    ItemStack stack;

    /**
     * Keeps a copy so later changes to the caller's stack do not reach the ingredient, and tags
     * the JSON with type "item" so it is read back as this class.
     */
    public IngredientEqual(ItemStack stack) {
        this.stack = stack.func_77946_l();
        this.json = Utils.Json.itemToJson(stack);
        this.json.addProperty(KEY_TYPE, "item");
    }

    @Override
    public JsonIngredient deserialize(JsonElement data) throws JsonParseException {
        if (!(data instanceof JsonObject)) {
            throw new JsonParseException("The data isn't map.");
        }

        // Only the raw JSON is kept; clearing stack makes the next getExampleItem or test resolve
        // it again from this JSON.
        json = (JsonObject) data;
        stack = null;
        return this;
    }

    @Override
    public JsonElement serialize() {
        if (json != null) {
            return json;
        } else if (stack != null) {
            return Utils.Json.itemToJson(stack);
        } else {
            return new JsonObject();
        }
    }

    @Override
    public ItemStack getExampleItem() {
        if (stack == null) {
            // If the item cannot be resolved, stack stays null, so each later call tries again and
            // returns the empty stack meanwhile.
            stack = Utils.Json.formItem(json);
            if (stack == null) {
                return ItemStack.field_190927_a;
            }
        }
        // A copy is returned so that callers cannot change the cached stack.
        return stack.func_77946_l();
    }

    @Override
    public int getCount() {
        // The needed amount comes from the resolved stack, not from the inherited count field.
        return getExampleItem().func_190916_E();
    }

    @Override
    public String toString() {
        return getExampleItem().toString();
    }

    @Override
    public boolean test(ItemStack stack) {
        if (this.stack == null) {
            this.stack = Utils.Json.formItem(json);
            if (this.stack == null) {
                return false;
            }
        }
        return this.stack.func_77969_a(stack) && ItemStack.func_77970_a(this.stack, stack);
    }
}
