/*
 * Removes the listed trait identifiers from one part of a material. The material's "traits" map,
 * keyed by part, is obtained through Utils.forcedGet. The part's trait list is replaced by a
 * filtered copy. It runs through StepChangeTrait, so it targets either the buffered copy or the
 * live material.
 */
package threshold.hydrogenation_tinker.materials.modifyStep;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSyntaxException;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import net.minecraft.util.JsonUtils;

import slimeknights.tconstruct.library.materials.Material;
import slimeknights.tconstruct.library.traits.ITrait;

import threshold.hydrogenation_tinker.Hydrogenation_tinker;
import threshold.hydrogenation_tinker.utils.Utils;

public class StepDeleteTrait extends StepChangeTrait {
    String part;
    List<String> targets;

    public StepDeleteTrait() {
        super(Hydrogenation_tinker.ModifyStepTypes.DELETE_TRAIT);
        this.part = null;
    }

    @Override
    public void applyReal(Material material) {
        Map<String, List<ITrait>> map = Utils.forcedGet(material, Material.class, "traits");
        if (map == null) return;
        // A part with no list is only logged.
        List<ITrait> target = map.get(part);
        if (target == null) {
            printlnDebug("Material " + material.getIdentifier() + " hasn't " +
                    part);
            return;
        }
        // The filtered list replaces the old one rather than changing it in place. For example, a
        // part holding a, b and c with target b ends with a and c.
        List<ITrait> new_list = new LinkedList<>();
        for (ITrait trait : target) {
            if (!this.targets.contains(trait.getIdentifier()))
                new_list.add(trait);
        }
        map.put(this.part, new_list);
    }

    @Override
    public void fromJson(JsonObject json) throws JsonSyntaxException {
        JsonArray traits = json.getAsJsonArray("traits");
        this.targets = new LinkedList<>();
        for (JsonElement trait : traits) {
            // Non-string entries are ignored.
            if (trait.isJsonPrimitive() && ((JsonPrimitive) trait).isString())
                targets.add(trait.getAsString());
        }
        if (json.has("part")) this.part = JsonUtils.func_151200_h(json, "part");
    }

    @Override
    public void writeJson(JsonObject json) {
        JsonArray list = new JsonArray();
        for (String trait : this.targets) list.add(trait);
        json.add("traits", list);
        if (this.part != null) json.addProperty("part", this.part);
    }
}
