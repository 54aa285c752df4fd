/*
 * Adds a stats object to a material, taking it from a named supplier in
 * StateSupplierHandler.STATE_PROVIDER and giving it the parameters parsed from JSON. fromJson
 * resolves the supplier by its "target" name and hands the "params" array to that supplier for
 * parsing. apply then asks the supplier for the stats and adds them to the material at any stage.
 * writeJson turns the parameters back into JSON primitives.
 */
package threshold.hydrogenation_tinker.materials.modifyStep;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import net.minecraft.util.JsonUtils;

import slimeknights.tconstruct.library.materials.Material;

import threshold.hydrogenation_tinker.Hydrogenation_tinker;
import threshold.hydrogenation_tinker.materials.ModifyStep;
import threshold.hydrogenation_tinker.materials.StateSupplierHandler;
import threshold.hydrogenation_tinker.utils.EnumLoadStage;

public class StepAddState extends ModifyStep {
    StateSupplierHandler provider;
    Object[] params;

    public StepAddState() {
        super(Hydrogenation_tinker.ModifyStepTypes.ADD_STATE);
    }

    @Override
    public void apply(Material material, EnumLoadStage stage) {
        // A NotFindSupplier or a step that never had a provider adds nothing.
        if (provider instanceof StateSupplierHandler.NotFindSupplier) return;
        if (provider == null) return;
        material.addStats(provider.get(this.params));
    }

    @Override
    public void fromJson(JsonObject json) throws JsonSyntaxException {
        String target = JsonUtils.func_151200_h(json, "target");
        this.provider = StateSupplierHandler.STATE_PROVIDER.get(target);
        // An unknown target stops parsing with JsonSyntaxException, so no step exists without a
        // registered provider.
        if (this.provider == null)
            throw new JsonSyntaxException("The state handler " + target + " doesn't exist.You need create it on general config.");
        this.params = this.provider.parseParams(JsonUtils.func_151214_t(json, "params"));
    }

    @Override
    public void writeJson(JsonObject json) {
        JsonArray array = new JsonArray();
        for (Object param : params) {
            if (param instanceof Number) array.add((Number) param);
            else if (param instanceof Boolean) array.add((Boolean) param);
            else if (param instanceof String) array.add((String) param);
            else array.add(false);
        }
        json.addProperty("target", this.provider.registry_name);
        json.add("params", array);
    }
}
