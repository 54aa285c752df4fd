/*
 * Parsed form of one modify file: an optional enhances block plus a map from material identifier
 * to the Modify to apply to that material. apply is called once per load stage. At PRE_INIT it can
 * create new materials and start their Tinkers' integration, which INIT finishes. At later stages
 * it snapshots each existing material through MaterialSaver before changing it. The nested
 * Serializer maps the JSON object to and from this shape.
 */
package threshold.hydrogenation_tinker.materials;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import slimeknights.tconstruct.library.MaterialIntegration;
import slimeknights.tconstruct.library.TinkerRegistry;
import slimeknights.tconstruct.library.materials.Material;

import threshold.hydrogenation_tinker.Hydrogenation_tinker;
import threshold.hydrogenation_tinker.materials.traitRecipe.Enhances;
import threshold.hydrogenation_tinker.utils.EnumLoadStage;

public class Modifies {
    /**
     * Shared Gson instance with adapters for all three levels; the serializers also use it to
     * handle nested values.
     */
    public static final Gson GSON_INSTANCE = new GsonBuilder()
            .registerTypeAdapter(Modifies.class, new Modifies.Serializer())
            .registerTypeAdapter(Modify.class, new Modify.Serializer())
            .registerTypeAdapter(ModifyStep.class, new ModifyStep.Serializer())
            .create();

    public Enhances enhances;
    public Map<String, Modify> targets;
    /**
     * Integrations started at PRE_INIT, held until the INIT call finishes them and clears the
     * list.
     */
    public List<MaterialIntegration> integrates = new LinkedList<>();

    public static Modifies fromFile(File path) throws IOException, JsonParseException {
        try (BufferedReader reader = Files.newBufferedReader(path.toPath())) {
            return GSON_INSTANCE.fromJson(reader, Modifies.class);
        }
    }

    public Modifies() {
        this.targets = new HashMap<>();
    }

    /**
     * Each key is looked up as a material at every stage and compared against Material.UNKNOWN. At
     * PRE_INIT an unknown key only matters when its Modify has add set. In that case a Material
     * with color 0 is created and its steps run first, so a fluid set by a step selects the
     * fluid-aware integrate; the integration is then queued. Known materials are changed at
     * PRE_INIT without a snapshot. At other stages unknown keys are skipped, and known ones are
     * snapshotted before the steps run.
     */
    public void apply(EnumLoadStage stage) {
        if (this.enhances != null) this.enhances.apply(stage);
        for (Map.Entry<String, Modify> row : this.targets.entrySet()) {
            Material material = TinkerRegistry.getMaterial(row.getKey());
            if (stage == EnumLoadStage.PRE_INIT) {
                if (material == Material.UNKNOWN) {
                    if (row.getValue().add) {
                        material = new Material(row.getKey(), 0);
                        row.getValue().apply(material, EnumLoadStage.PRE_INIT);
                        MaterialIntegration integrate;
                        if (material.hasFluid()) {
                            integrate = TinkerRegistry.integrate(material, material.getFluid());
                        } else {
                            integrate = TinkerRegistry.integrate(material);
                        }
                        integrate.preInit();
                        this.integrates.add(integrate);
                    }
                } else {
                    row.getValue().apply(material, stage);
                }
            } else {
                if (material == Material.UNKNOWN) continue;
                MaterialSaver.save_state(material);
                row.getValue().apply(material, stage);
            }
        }
        if (stage == EnumLoadStage.INIT) {
            for (MaterialIntegration item : this.integrates) {
                item.integrate();
            }
            // Cleared so that a later INIT call does not integrate the same materials again.
            this.integrates = new LinkedList<>();
        }
    }

    public static class Serializer implements JsonDeserializer<Modifies>, JsonSerializer<Modifies> {

        @Override
        public Modifies deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            if (json.isJsonObject()) {
                JsonObject map = (JsonObject) json;
                Modifies result = new Modifies();
                for (Map.Entry<String, JsonElement> entry : map.entrySet()) {
                    try {
                        // The _enhances key is reserved; every other key names a material. A key
                        // whose value fails to parse is logged and left out, while the rest still
                        // load.
                        if (entry.getKey().equals("_enhances")) {
                            result.enhances = Enhances.form(entry.getValue());
                            continue;
                        }
                        result.targets.put(entry.getKey(), GSON_INSTANCE.fromJson(entry.getValue(), Modify.class));
                    } catch (JsonParseException e) {
                        Hydrogenation_tinker.LOGGER.error("A material {} cannot be loaded.", entry.getKey());
                        e.printStackTrace();
                    }
                }
                return result;
            } else {
                throw new JsonParseException("Base Element isn't map({\"1\":1})");
            }
        }

        @Override
        public JsonElement serialize(Modifies src, Type typeOfSrc, JsonSerializationContext context) {
            JsonObject result = new JsonObject();
            if (src.enhances != null) {
                result.add("_enhances", Enhances.GSON_INSTANCE.toJsonTree(src.enhances, Enhances.class));
            }
            for (Map.Entry<String, Modify> entry : src.targets.entrySet()) {
                result.add(entry.getKey(), GSON_INSTANCE.toJsonTree(entry.getValue(), Modify.class));
            }
            return result;
        }
    }
}
