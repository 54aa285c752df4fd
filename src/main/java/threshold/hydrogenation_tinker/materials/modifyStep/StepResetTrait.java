/*
 * Clears all traits of one part by removing that part's entry from the material's "traits" map,
 * obtained through Utils.forcedGet. It runs through StepChangeTrait like the other trait steps.
 */
package threshold.hydrogenation_tinker.materials.modifyStep;

import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import java.util.List;
import java.util.Map;

import net.minecraft.util.JsonUtils;

import slimeknights.tconstruct.library.materials.Material;
import slimeknights.tconstruct.library.traits.ITrait;

import threshold.hydrogenation_tinker.Hydrogenation_tinker;
import threshold.hydrogenation_tinker.utils.Utils;

public class StepResetTrait extends StepChangeTrait {
    String part;

    public StepResetTrait() {
        super(Hydrogenation_tinker.ModifyStepTypes.RESET_TRAIT);
        this.part = null;
    }

    @Override
    public void applyReal(Material material) {
        Map<String, List<ITrait>> map = Utils.forcedGet(material, Material.class, "traits");
        if (map == null) return;
        // A missing part is logged, and the remove that follows then changes nothing.
        if (!map.containsKey(part)) printlnDebug("The part to initialize " + part + " cannot make by " + material.getIdentifier());
        // When JSON gives no "part", the entry removed is the one keyed by null.
        map.remove(part);
    }

    @Override
    public void fromJson(JsonObject json) throws JsonSyntaxException {
        if (json.has("part")) this.part = JsonUtils.func_151200_h(json, "part");
    }

    @Override
    public void writeJson(JsonObject json) {
        if (this.part != null) json.addProperty("part", this.part);
    }

}
