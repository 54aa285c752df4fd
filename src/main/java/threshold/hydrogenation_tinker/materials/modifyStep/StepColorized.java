/*
 * Sets a material's color during PRE_INIT, both as its text color and through the proxy's
 * setMaterialColor. The color is read from a "color" string parsed by Utils.ParseHex and written
 * back as "0x" followed by the hex digits.
 */
package threshold.hydrogenation_tinker.materials.modifyStep;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSyntaxException;

import slimeknights.tconstruct.library.materials.Material;

import threshold.hydrogenation_tinker.Hydrogenation_tinker;
import threshold.hydrogenation_tinker.materials.ModifyStep;
import threshold.hydrogenation_tinker.utils.EnumLoadStage;
import threshold.hydrogenation_tinker.utils.Utils;

public class StepColorized extends ModifyStep {
    int color;

    public StepColorized() {
        super(Hydrogenation_tinker.ModifyStepTypes.SET_COLOR);
    }

    @Override
    public void apply(Material material, EnumLoadStage stage) {
        if (stage == EnumLoadStage.PRE_INIT) {
            material.materialTextColor = this.color;
            Hydrogenation_tinker.proxy.setMaterialColor(material, this.color);
        }
    }

    @Override
    public void fromJson(JsonObject json) throws JsonSyntaxException {
        // "color" must be present as a string.
        this.color = Utils.ParseHex(json.get("color").getAsString());
    }

    @Override
    public void writeJson(JsonObject json) {
        // 0xff8800 is written as "0xff8800".
        json.add("color", new JsonPrimitive("0x" + Integer.toString(color, 16)));
    }
}
