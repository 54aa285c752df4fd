/*
 * Ingredient that accepts any stack whose name matches a regular expression, stored under the
 * "name" key of its JSON.
 */
package threshold.hydrogenation_tinker.materials.traitRecipe;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.util.JsonUtils;

public class IngredientNameReg extends JsonIngredient {
    String regexp;

    public IngredientNameReg(String regexp) {
        this.regexp = regexp;
    }

    @Override
    public JsonIngredient deserialize(JsonElement data) throws JsonParseException {
        if (!(data instanceof JsonObject)) {
            throw new JsonParseException("The data isn't JsonObject.");
        }
        JsonObject object = (JsonObject) data;
        // Only the pattern is read here; the Count key is applied afterwards by
        // JsonIngredient.Serializer.
        this.regexp = JsonUtils.func_151200_h(object, "name");

        return this;
    }

    @Override
    public JsonElement serialize() {
        JsonObject result = new JsonObject();
        result.addProperty(KEY_TYPE, "name");
        result.addProperty("name", regexp);
        result.addProperty("Count", count);
        return result;
    }

    @Override
    public ItemStack getExampleItem() {
        return new ItemStack(Items.field_151057_cb).func_151001_c(this.regexp);
    }

    @Override
    public boolean test(ItemStack stack) {
        String real_name = stack.func_77973_b().func_77653_i(stack);
        // String.matches needs the whole name to match, so a pattern meant to find a word inside a
        // name must allow text around it, as in ".*Iron.*".
        return real_name.matches(this.regexp);
    }
}
