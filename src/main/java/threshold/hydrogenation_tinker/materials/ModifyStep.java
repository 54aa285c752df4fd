/*
 * Reads and writes named modification steps as JSON with Gson and records the step kinds by
 * registry name. Each Type joins a static buffer when it is built. clearBuffer later copies
 * buffered types into STEP_TYPES under their registry names. Serializer.deserialize reads the
 * "type" key, resolves it in STEP_TYPES and lets that Type build and fill a step. serialize writes
 * "type" first and then lets the step add its own keys. Subclasses supply apply, fromJson and
 * writeJson.
 */
package threshold.hydrogenation_tinker.materials;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.IForgeRegistryEntry;

import slimeknights.tconstruct.library.materials.Material;

import threshold.hydrogenation_tinker.Hydrogenation_tinker;
import threshold.hydrogenation_tinker.utils.EnumLoadStage;

public abstract class ModifyStep {
    /**
     * Lookup table for Serializer.deserialize, filled only through registerType. A Type cannot be
     * resolved from JSON until clearBuffer has run after it was built and named.
     */
    public static final Map<ResourceLocation, Type> STEP_TYPES = new HashMap<>();


    public Type type;

    public static void registerType(Type type) {
        STEP_TYPES.put(type.getRegistryName(), type);
    }

    public ModifyStep(Type type) {
        this.type = type;
    }

    public void printlnDebug(String line) {
        // Uses warn level, so these lines show even when debug logging is off; type and its name
        // must already be set when this is called.
        Hydrogenation_tinker.LOGGER.warn("[{}]{}", type.name.func_110623_a(), line);
    }

    public abstract void apply(Material material, EnumLoadStage stage);

    public abstract void fromJson(JsonObject json) throws JsonParseException;

    public abstract void writeJson(JsonObject json);

    public static class Serializer implements JsonDeserializer<ModifyStep>, JsonSerializer<ModifyStep> {
        @Override
        public ModifyStep deserialize(JsonElement json, java.lang.reflect.Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            if (!json.isJsonObject()) throw new JsonParseException("The Modify object must be present by map.");
            JsonObject object = (JsonObject) json;
            JsonElement typeElement = object.get("type");
            // A missing "type" key gives null here and is rejected just below.
            String typeName = typeElement == null ? null : typeElement.getAsString();
            if (typeName == null) {
                throw new JsonParseException("The type of Modify object is invalid:" + "null");
            }
            ResourceLocation location = new ResourceLocation(typeName);
            // A bare name such as "scale" is parsed under the "minecraft" domain, so it is moved
            // to "hydrogenation_tinker". This also catches an explicit "minecraft:" prefix, so
            // steps can never be looked up in that domain.
            if(location.func_110624_b().equals("minecraft")) location = new ResourceLocation("hydrogenation_tinker",location.func_110623_a());
            Function<JsonObject, ModifyStep> function = STEP_TYPES.get(location);
            if (function == null) {
                throw new JsonParseException("The type of Modify object is invalid:" + location);
            }
            // The Type gets the whole object, "type" key included, and returns a new step filled
            // by its fromJson.
            return function.apply(object);
        }

        @Override
        public JsonElement serialize(ModifyStep src, java.lang.reflect.Type typeOfSrc, JsonSerializationContext context) {
            JsonObject json = new JsonObject();
            String name = src.type.name.func_110623_a();
            // Mirrors deserialize: a name in the hydrogenation_tinker domain is written bare, e.g.
            // hydrogenation_tinker:scale becomes "scale", and deserialize maps it back; any other
            // domain keeps its "domain:" prefix.
            if(!src.type.name.func_110624_b().equals("hydrogenation_tinker")) name = src.type.name.func_110624_b()+":"+name;
            json.add("type", new JsonPrimitive(name));
            // Runs after "type" is set, so a step that writes its own "type" key would replace it.
            src.writeJson(json);
            return json;
        }
    }

    public static class Type implements IForgeRegistryEntry<Type>, Function<JsonObject, ModifyStep> {
        /**
         * Holds every Type built since the last clearBuffer, named or not.
         */
        public static List<Type> buffer = new LinkedList<Type>();
        Supplier<ModifyStep> supplier;
        ResourceLocation name;

        public static void clearBuffer() {
            for (Type item : buffer) {
                registerType(item);
            }
            // Starts a new list, so Types built afterwards wait for the next call. Registering a
            // name twice keeps only the later Type.
            buffer = new LinkedList<Type>();
        }

        public Type() {
            // Every constructor chains here, so a Type is buffered as soon as it exists, before
            // setRegistryName may have given it a name.
            buffer.add(this);
        }

        public Type(Supplier<ModifyStep> supplier) {
            this();
            this.supplier = supplier;
        }

        public Type(Supplier<ModifyStep> supplier, ResourceLocation name) {
            this(supplier);
            this.name = name;
        }

        @Override
        public Type setRegistryName(ResourceLocation name) {
            this.name = name;
            return this;
        }

        public Type setRegistryName(String key, String name) {
            this.name = new ResourceLocation(key, name);
            return this;
        }

        @Nullable
        @Override
        public ResourceLocation getRegistryName() {
            return name;
        }

        @Override
        public Class<Type> getRegistryType() {
            return Type.class;
        }

        @Override
        public ModifyStep apply(JsonObject map) {
            // The supplier is set only by the supplier constructors; each call yields a fresh step
            // that then reads the JSON.
            ModifyStep step = supplier.get();
            step.fromJson(map);
            return step;
        }
    }
}
