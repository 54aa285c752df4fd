// Stand-in for Minecraft 1.12.2's JsonUtils: typed reads of a JSON object's members; a missing or wrong-typed member throws JsonSyntaxException.
package net.minecraft.util;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

public class JsonUtils {
    private static JsonElement get(JsonObject json, String name, String type) {
        if (!json.has(name)) throw new JsonSyntaxException("Missing " + name + ", expected to find a " + type);
        return json.get(name);
    }

    /**
     * The message quotes the element's full JSON text, while the game's JsonUtils names its kind,
     * such as an array or an object, with a shortened copy.
     */
    private static JsonSyntaxException bad(String name, String type, JsonElement e) {
        return new JsonSyntaxException("Expected " + name + " to be a " + type + ", was " + e);
    }

    private static JsonElement primitive(JsonObject json, String name, String type) {
        JsonElement e = get(json, name, type);
        if (!e.isJsonPrimitive()) throw bad(name, type, e);
        return e;
    }

    public static String func_151200_h(JsonObject json, String name) {
        return primitive(json, name, "string").getAsString();
    }

    public static int func_151203_m(JsonObject json, String name) {
        JsonElement e = primitive(json, name, "Int");
        if (!e.getAsJsonPrimitive().isNumber()) throw bad(name, "Int", e);
        return e.getAsInt();
    }

    public static boolean func_151212_i(JsonObject json, String name) {
        return primitive(json, name, "Boolean").getAsBoolean();
    }

    public static JsonObject func_152754_s(JsonObject json, String name) {
        JsonElement e = get(json, name, "JsonObject");
        if (!e.isJsonObject()) throw bad(name, "JsonObject", e);
        return e.getAsJsonObject();
    }

    public static JsonArray func_151214_t(JsonObject json, String name) {
        JsonElement e = get(json, name, "JsonArray");
        if (!e.isJsonArray()) throw bad(name, "JsonArray", e);
        return e.getAsJsonArray();
    }
}
