/*
 * One material's entry in a modify file. It holds the new_material flag, which lets Modifies
 * create the material when it is missing, and an ordered list of steps that apply runs in sequence
 * at the given stage. The Serializer reads and writes the object form, with steps as a JSON array.
 */
package threshold.hydrogenation_tinker.materials;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.LinkedList;
import java.util.List;

import net.minecraft.util.JsonUtils;

import slimeknights.tconstruct.library.materials.Material;

import threshold.hydrogenation_tinker.Hydrogenation_tinker;
import threshold.hydrogenation_tinker.utils.EnumLoadStage;

public class Modify {
    public List<ModifyStep> steps;
    public boolean add = false;

    public Modify() {
        this.steps = new LinkedList<>();
    }

    public void apply(Material material, EnumLoadStage stage) {
        for (ModifyStep step : steps) {
            step.apply(material, stage);
        }
    }

    public static class Serializer implements JsonDeserializer<Modify>, JsonSerializer<Modify> {

        @Override
        public Modify deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            if (!(json instanceof JsonObject)) throw new JsonParseException("Modifies of single material should be a map");
            Modify result = new Modify();
            // steps is read as a JSON array and new_material as a boolean through Minecraft's
            // JsonUtils helpers.
            JsonArray list = JsonUtils.func_151214_t((JsonObject) json, "steps");
            result.add = JsonUtils.func_151212_i((JsonObject) json, "new_material");
            for (JsonElement element : list) {
                // A step that fails to parse is logged with its message and first three stack
                // frames, then dropped. The remaining steps still load, so the list can be shorter
                // than the JSON array.
                try {
                    result.steps.add(Modifies.GSON_INSTANCE.fromJson(element, ModifyStep.class));
                } catch (JsonParseException e) {
                    Hydrogenation_tinker.LOGGER.error("A step cannot be loaded.");
                    Hydrogenation_tinker.LOGGER.error(e.toString());
                    int count = 0;
                    for (StackTraceElement row : e.getStackTrace()) {
                        Hydrogenation_tinker.LOGGER.error(" at {}", row.toString());
                        // Stops after three frames: with a ten-frame trace, count reaches 3 on the
                        // third frame and the loop breaks.
                        if (++count >= 3) break;
                    }
                }
            }
            return result;
        }

        @Override
        public JsonElement serialize(Modify src, Type typeOfSrc, JsonSerializationContext context) {
            JsonObject result = new JsonObject();
            JsonArray list = new JsonArray();
            for (ModifyStep step : src.steps) {
                list.add(Modifies.GSON_INSTANCE.toJsonTree(step, ModifyStep.class));
            }
            result.addProperty("new_material", src.add);
            result.add("steps", list);
            return result;
        }
    }
}
