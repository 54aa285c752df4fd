/*
 * Adds an item or ore-dictionary entry to a material as a source worth value_mb, and sets it as
 * the representative item. At INIT, if the material already has a fluid, it also registers a
 * melting recipe turning that input into value_mb of the fluid. The item and ore_dict fields are
 * handled independently, so one step can carry both.
 */
package threshold.hydrogenation_tinker.materials.modifyStep;

import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.JsonUtils;

import slimeknights.mantle.util.RecipeMatch;
import slimeknights.tconstruct.library.TinkerRegistry;
import slimeknights.tconstruct.library.materials.Material;
import slimeknights.tconstruct.library.smeltery.MeltingRecipe;

import threshold.hydrogenation_tinker.Hydrogenation_tinker;
import threshold.hydrogenation_tinker.materials.ModifyStep;
import threshold.hydrogenation_tinker.utils.EnumLoadStage;

public class StepAddItem extends ModifyStep {
    Item item;
    String ore_dict;
    /**
     * Amount of fluid the input is worth. It starts at Material.VALUE_Ingot and is replaced only
     * when JSON gives "value".
     */
    int value_mb;

    public StepAddItem() {
        super(Hydrogenation_tinker.ModifyStepTypes.ADD_ITEM);
        this.value_mb = Material.VALUE_Ingot;
    }

    public StepAddItem(String ore_dict) {
        this();
        this.ore_dict = ore_dict;
    }

    @Override
    public void apply(Material material, EnumLoadStage stage) {
        // addItem and setRepresentativeItem run at whatever stage this is applied in. Only the
        // melting recipe is limited to INIT and to materials that already have a fluid.
        if (item != null) {
            material.addItem(this.item, 1, value_mb);
            material.setRepresentativeItem(item);
            if (material.hasFluid() && stage == EnumLoadStage.INIT) {
                MeltingRecipe recipe = new MeltingRecipe(new RecipeMatch.Item(new ItemStack(item), 1, value_mb), material.getFluid());
                TinkerRegistry.registerMelting(recipe);
            }
        }
        // This runs after the item block, so when both fields are set the ore-dictionary entry
        // becomes the representative item.
        if (ore_dict != null) {
            material.addItem(this.ore_dict, 1, value_mb);
            material.setRepresentativeItem(ore_dict);
            if (material.hasFluid() && stage == EnumLoadStage.INIT) {
                MeltingRecipe recipe = new MeltingRecipe(new RecipeMatch.Oredict(ore_dict, 1, value_mb), material.getFluid());
                TinkerRegistry.registerMelting(recipe);
            }
        }
    }

    @Override
    public void fromJson(JsonObject json) throws JsonSyntaxException {
        // An unknown id is skipped. ore_dict and value are read either way.
        if (json.has("id")) {
            Item found = Item.func_111206_d(JsonUtils.func_151200_h(json, "id"));
            if (found != null) {
                this.item = found;
            }
        }
        if (json.has("ore_dict"))
            this.ore_dict = JsonUtils.func_151200_h(json, "ore_dict");
        if (json.has("value"))
            this.value_mb = JsonUtils.func_151203_m(json, "value");
    }

    @Override
    public void writeJson(JsonObject json) {
        // value is always written, even when neither id nor ore_dict is present.
        json.addProperty("value", value_mb);
        if (item != null)
            json.addProperty("id", String.valueOf(item.getRegistryName()));
        if (ore_dict != null)
            json.addProperty("ore_dict", ore_dict);

    }
}
