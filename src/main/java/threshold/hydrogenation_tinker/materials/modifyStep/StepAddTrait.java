/*
 * Adds traits to one part of a material. Plain string entries are trait identifiers. Object
 * entries are configurations, grouped by their "identifier" and stored as NBT in ShardData for
 * that material. The work runs through StepChangeTrait.apply, which picks either a buffered copy
 * of the material or the live one. onToolMake reloads ShardData's extra tags whenever a tool is
 * built, so stored configurations reach the tool's NBT.
 */
package threshold.hydrogenation_tinker.materials.modifyStep;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSyntaxException;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.JsonUtils;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import slimeknights.tconstruct.library.TinkerRegistry;
import slimeknights.tconstruct.library.events.TinkerEvent;
import slimeknights.tconstruct.library.materials.Material;
import slimeknights.tconstruct.library.traits.ITrait;

import threshold.hydrogenation_tinker.Hydrogenation_tinker;
import threshold.hydrogenation_tinker.materials.ShardData;
import threshold.hydrogenation_tinker.utils.ITraitFlexibleOnMaterial;
import threshold.hydrogenation_tinker.utils.Utils;

public class StepAddTrait extends StepChangeTrait {
    String part;
    List<String> targets;
    // Identifier -> Specials config
    Map<String, List<NBTTagCompound>> specials;

    static {
        // onToolMake is static, so the class itself is registered. The handler is active once this
        // class has been loaded.
        MinecraftForge.EVENT_BUS.register(StepAddTrait.class);
    }

    public StepAddTrait() {
        super(Hydrogenation_tinker.ModifyStepTypes.ADD_TRAIT);
        this.part = null;
        this.targets = new LinkedList<>();
        this.specials = new HashMap<>();
    }

    @SubscribeEvent
    public static void onToolMake(TinkerEvent.OnItemBuilding event) {
        ShardData.reloadExtraTags(event.tool.getRequiredComponents(), event.tag);
    }

    @Override
    public void applyReal(Material material) {
        for (String target : targets) {
            // Traits already on this part are skipped, so applying the same step twice adds
            // nothing new.
            if (material.hasTrait(target, part)) continue;
            ITrait found = TinkerRegistry.getTrait(target);
            if (found != null)
                material.addTrait(found, part);
            else printlnDebug("A trait named " + target + " hasn't been found");
        }
        // Configurations are attached to the same material object that receives the traits.
        ShardData shard = ShardData.getDataSafe(material);
        for (Map.Entry<String, List<NBTTagCompound>> row : specials.entrySet()) {
            ITrait trait = TinkerRegistry.getTrait(row.getKey());
            if (trait == null) continue;
            // Targets were added first. An identifier listed both as a string and as an object is
            // therefore already present here, and its configuration is never stored.
            if (material.hasTrait(row.getKey(), part)) continue;
            material.addTrait(trait, part);
            // Traits implementing ITraitFlexibleOnMaterial keep every configuration. Other traits
            // keep only the first one in the list.
            if (trait instanceof ITraitFlexibleOnMaterial)
                shard.addModifies(part, row.getKey(), row.getValue());
            else
                shard.setSingleModifyState(part, row.getKey(), row.getValue().get(0));
        }
    }

    @Override
    public void fromJson(JsonObject json) throws JsonSyntaxException {
        JsonArray traits = json.getAsJsonArray("traits");
        this.targets = new LinkedList<>();
        this.specials = new HashMap<>();
        if (json.has("part")) this.part = JsonUtils.func_151200_h(json, "part");
        for (JsonElement trait : traits) {
            // Entries that are neither strings nor objects are ignored.
            if (trait.isJsonPrimitive() && ((JsonPrimitive) trait).isString())
                targets.add(trait.getAsString());
            if (trait instanceof JsonObject) {
                String name = JsonUtils.func_151200_h((JsonObject) trait, "identifier");
                this.specials.putIfAbsent(name, new LinkedList<>());
                // The whole object is converted, identifier included, and appended to that
                // identifier's list.
                this.specials.get(name).add(Utils.Json.translateJson((JsonObject) trait));
            }
        }
    }

    @Override
    public void writeJson(JsonObject json) {
        JsonArray list = new JsonArray();
        // String targets come first. Configuration order follows the HashMap, so it may differ
        // from the input file.
        for (String trait : this.targets) list.add(trait);
        // Each config still holds its "identifier", as fromJson read the whole object.
        for (List<NBTTagCompound> configs : this.specials.values())
            for (NBTTagCompound config : configs) list.add(Utils.Json.translateNbt(config));
        json.add("traits", list);
        if (this.part != null) json.addProperty("part", part);
    }
}
