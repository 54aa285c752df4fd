/*
 * Shared helpers for the mod's traits and tests. They read and write fields by reflection, sum a
 * trait's modifier level over an entity's items, and run a Tinkers-style attack that wraps one
 * damage call in the tool's trait hooks. They also do angle arithmetic in degrees, detect bosses,
 * parse hex colours, and give part and extra-trait lookups that also cover conarm items when that
 * mod is loaded. The nested Json class reads JSON fields with defaults and converts between JSON
 * and NBT.
 */
package threshold.hydrogenation_tinker.utils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTBase;
import net.minecraft.nbt.NBTPrimitive;
import net.minecraft.nbt.NBTTagByte;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagDouble;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.nbt.NBTTagString;
import net.minecraft.util.DamageSource;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.Loader;

import c4.conarm.lib.tinkering.TinkersArmor;
import slimeknights.tconstruct.library.materials.Material;
import slimeknights.tconstruct.library.modifiers.IModifier;
import slimeknights.tconstruct.library.modifiers.ModifierNBT;
import slimeknights.tconstruct.library.tinkering.PartMaterialType;
import slimeknights.tconstruct.library.tinkering.TinkersItem;
import slimeknights.tconstruct.library.traits.ITrait;
import slimeknights.tconstruct.library.utils.TinkerUtil;
import slimeknights.tconstruct.library.utils.ToolHelper;
import slimeknights.tconstruct.tools.modifiers.ModExtraTrait;

import threshold.hydrogenation_tinker.HydrogenationConfig;
import threshold.hydrogenation_tinker.compat.Conarm;

public class Utils {
    /**
     * Reads a field declared by clazz on obj (null for a static field); null when it can't.
     */
    @SuppressWarnings("unchecked")
    public static <T> T forcedGet(Object obj, Class<?> clazz, String field) {
        // The cast is unchecked, so a wrong T is not caught here but fails where the caller uses
        // the value.
        try {
            Field got = clazz.getDeclaredField(field);
            got.setAccessible(true);
            return (T) got.get(obj);
        } catch (ReflectiveOperationException | RuntimeException e) {
            // A missing field, denied access or wrong receiver all land here, so null can mean the
            // lookup failed and not only that the field held null.
            return null;
        }
    }

    /**
     * Writes the field the way forcedGet reads it; a failure is printed and swallowed, so the
     * caller cannot tell whether the value was set.
     */
    public static void forcedSet(Object obj, Class<?> clazz, String field, Object value) {
        try {
            Field got = clazz.getDeclaredField(field);
            got.setAccessible(true);
            got.set(obj, value);
        } catch (ReflectiveOperationException | RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * The level in the trait's modifier tag on the tool; 0 when the tool hasn't the trait.
     */
    public static int getLevel(ItemStack stack, ITrait trait) {
        // A null or empty stack and a null trait get 0 before any tag is read.
        if (stack == null || stack.func_190926_b() || trait == null)
            return 0;
        return ModifierNBT.readTag(TinkerUtil.getModifierTag(stack, trait.getIdentifier())).level;
    }

    /**
     * Summed over what the entity holds and wears.
     */
    public static int getTotalLevel(EntityLivingBase entity, ITrait trait) {
        int level = 0;
        for (ItemStack stack : entity.func_184209_aF())
            level += getLevel(stack, trait);
        return level;
    }

    /**
     * Like getTotalLevel but over armor slots only; for example, a helmet at level 1 and boots at
     * level 2 give 3, whatever the hands hold.
     */
    public static int getTotalArmorLevel(EntityLivingBase entity, ITrait trait) {
        int level = 0;
        for (ItemStack stack : entity.func_184193_aE())
            level += getLevel(stack, trait);
        return level;
    }

    /**
     * Shorthand with no tool and no critical hit, so the attacker's main hand supplies the traits.
     */
    public static void tinkerAttack(EntityLivingBase target, EntityLivingBase attacker, float damage) {
        tinkerAttack(target, attacker, null, damage, false);
    }

    public static void tinkerAttack(EntityLivingBase target, EntityLivingBase attacker, float damage, boolean critical) {
        tinkerAttack(target, attacker, null, damage, critical);
    }

    /**
     * A Tinkers hit: the damage hooks of the tool's traits (the tool given, else the attacker's
     * main hand) change the damage, the target takes it from the attacker regardless of its
     * hurt-resistance time, then onHit and afterHit run.
     */
    public static void tinkerAttack(EntityLivingBase target, EntityLivingBase attacker, ItemStack tool, float damage, boolean critical) {
        // Without an attacker, no trait hook runs and the target takes the raw damage as generic
        // damage.
        if (attacker == null) {
            target.field_70172_ad = 0;
            target.func_70097_a(DamageSource.field_76377_j, damage);
            return;
        }
        if (tool == null || tool.func_190926_b())
            tool = attacker.func_184614_ca();
        // If the main hand is empty too, the trait list is empty and the hit is a plain one at the
        // given damage.
        List<ITrait> traits = tool.func_190926_b() ? Collections.<ITrait>emptyList() : ToolHelper.getTraits(tool);
        // Each damage hook gets the untouched base and the running total, so hooks stack: with
        // base 10, a hook adding 2 gives 12, and a later hook multiplying the running total by 1.5
        // gives 18.
        float base = damage;
        for (ITrait trait : traits)
            damage = trait.damage(tool, attacker, target, base, damage, critical);
        target.field_70172_ad = 0;
        // A player attacker yields a player damage source; any other living attacker yields a mob
        // source.
        DamageSource source = attacker instanceof EntityPlayer ? DamageSource.func_76365_a((EntityPlayer) attacker) : DamageSource.func_76358_a(attacker);
        // onHit gets the final damage even when the target refused the hit; only afterHit learns
        // through hit whether damage was dealt.
        boolean hit = target.func_70097_a(source, damage);
        for (ITrait trait : traits)
            trait.onHit(tool, attacker, target, damage, critical);
        for (ITrait trait : traits)
            trait.afterHit(tool, attacker, target, damage, critical, hit);
    }

    /**
     * The angle in degrees of the vector (x, y), from -180 to 180.
     */
    public static double CalculateFacing(double x, double y) {
        // atan2 takes y first: (1, 0) gives 0, (0, 1) gives 90 and (-1, 0) gives 180.
        // PacketFlowerSea passes the x and z of a look vector here as x and y.
        return Math.toDegrees(Math.atan2(y, x));
    }

    /**
     * Folds any angle into (-180, 180]: 370 becomes 10, 200 becomes -160, and -190 becomes 170.
     */
    public static double handleAngle(double angle) {
        angle = handlePositiveAngle(angle);
        return angle > 180 ? angle - 360 : angle;
    }

    /**
     * Java's % keeps the dividend's sign, so -30 % 360 is -30 and adding 360 gives 330; results
     * lie in [0, 360).
     */
    public static double handlePositiveAngle(double angle) {
        angle %= 360;
        return angle < 0 ? angle + 360 : angle;
    }

    /**
     * Whether angle lies on the arc from start running addition degrees; a negative addition runs
     * the other way.
     */
    public static boolean isInRange(double angle, double start, double addition) {
        // The offset is measured along the arc's direction from start to angle and folded into [0,
        // 360), so arcs across 0 work. For example, angle 10, start 350 and addition 30 give
        // offset 20, which is inside; angle 340, start 10 and addition -40 give offset 30, which
        // is also inside.
        double offset = handlePositiveAngle(addition >= 0 ? angle - start : start - angle);
        return offset <= Math.abs(addition);
    }

    /**
     * A null entity is never a boss. An entity the game itself flags as a boss counts without the
     * list; any other counts only if its registry id string, such as minecraft:zombie, is listed
     * in HydrogenationConfig.bosses.
     */
    public static boolean isBoss(Entity entity) {
        if (entity == null)
            return false;
        if (!entity.func_184222_aU())
            return true;
        ResourceLocation name = EntityList.func_191301_a(entity);
        return name != null && Arrays.asList(HydrogenationConfig.bosses).contains(name.toString());
    }

    /**
     * "0xff8800", "ff8800" and eight digits such as "ffaaaaff".
     */
    public static int ParseHex(String hex) {
        // Surrounding spaces are trimmed and an optional 0x or 0X prefix is dropped before parsing
        // in base 16.
        hex = hex.trim();
        if (hex.startsWith("0x") || hex.startsWith("0X"))
            hex = hex.substring(2);
        // Parsing as a long lets eight digits above 7fffffff through, and the cast keeps the low
        // 32 bits: ff8800 gives 16746496, while ffaaaaff gives -5592321. Text that is not hex
        // throws NumberFormatException.
        return (int) Long.parseLong(hex, 16);
    }

    /**
     * Returns the parts a Tinkers tool or conarm armor is built from; any other item gets null.
     */
    public static List<PartMaterialType> getMaterialTypes(Item tool) {
        if (tool instanceof TinkersItem)
            return ((TinkersItem) tool).getRequiredComponents();
        // The mod check comes first, so the armor type is only tested when conarm is loaded.
        if (Loader.isModLoaded("conarm") && tool instanceof TinkersArmor)
            return Conarm.getMaterialType(tool);
        return null;
    }

    /**
     * Returns the material behind an extra-trait modifier, read from ModExtraTrait's material
     * field by reflection or asked of conarm for other modifiers; null when neither applies or the
     * read fails.
     */
    public static Material checkExtraTrait(IModifier modifier) {
        if (modifier instanceof ModExtraTrait)
            return forcedGet(modifier, ModExtraTrait.class, "material");
        if (Loader.isModLoaded("conarm"))
            return Conarm.checkExtraTrait(modifier);
        return null;
    }

    /**
     * Reads JSON fields with fallbacks and converts between JSON and NBT; the two private
     * translate methods are overloads chosen by argument type and recurse into each other's public
     * callers.
     */
    public static class Json {
        public static boolean getBooleanSafe(JsonObject json, String key) {
            return getBooleanSafe(json, key, false);
        }

        /**
         * Any present primitive goes through getAsBoolean; a missing key, JSON null, an object or
         * an array gives the default.
         */
        public static boolean getBooleanSafe(JsonObject json, String key, boolean defaultValue) {
            JsonElement got = json.get(key);
            return got != null && got.isJsonPrimitive() ? got.getAsBoolean() : defaultValue;
        }

        /**
         * The default here is the Integer 0.
         */
        public static Number getNumberSafe(JsonObject json, String key) {
            return getNumberSafe(json, key, 0);
        }

        public static Number getNumberSafe(JsonObject json, String key, Number defaultValue) {
            JsonElement got = json.get(key);
            // Only numeric primitives count, so a quoted number such as "5" falls back to the
            // default.
            return got != null && got.isJsonPrimitive() && got.getAsJsonPrimitive().isNumber() ? got.getAsNumber() : defaultValue;
        }

        public static String getStringSafe(JsonObject json, String key) {
            JsonElement got = json.get(key);
            // Any primitive comes back as text, so 5 gives "5" and true gives "true"; a missing
            // key, null, an object or an array gives null.
            return got != null && got.isJsonPrimitive() ? got.getAsString() : null;
        }

        /**
         * Strings stay strings, booleans become bytes and numbers doubles; objects and arrays nest.
         */
        public static NBTTagCompound translateJson(JsonObject json) {
            NBTTagCompound result = new NBTTagCompound();
            for (Map.Entry<String, JsonElement> row : json.entrySet()) {
                NBTBase tag = translate(row.getValue());
                // JSON null yields no tag, so its key is left out of the compound.
                if (tag != null)
                    result.func_74782_a(row.getKey(), tag);
            }
            return result;
        }

        private static NBTBase translate(JsonElement element) {
            if (element.isJsonObject())
                return translateJson(element.getAsJsonObject());
            if (element.isJsonArray()) {
                NBTTagList list = new NBTTagList();
                for (JsonElement item : (JsonArray) element) {
                    NBTBase tag = translate(item);
                    // Null elements are dropped, so the NBT list can be shorter than the JSON
                    // array.
                    if (tag != null)
                        list.func_74742_a(tag);
                }
                return list;
            }
            if (!element.isJsonPrimitive())
                return null;
            JsonPrimitive primitive = element.getAsJsonPrimitive();
            if (primitive.isBoolean())
                return new NBTTagByte((byte) (primitive.getAsBoolean() ? 1 : 0));
            // Every number becomes a double: 3 is stored as 3.0 and translateNbt gives it back as
            // 3.0, not 3.
            if (primitive.isNumber())
                return new NBTTagDouble(primitive.getAsDouble());
            return new NBTTagString(primitive.getAsString());
        }

        /**
         * The reverse of translateJson: bytes become booleans and other numbers numbers.
         */
        public static JsonObject translateNbt(NBTTagCompound nbt) {
            JsonObject result = new JsonObject();
            for (String key : nbt.func_150296_c())
                result.add(key, translate(nbt.func_74781_a(key)));
            return result;
        }

        private static JsonElement translate(NBTBase tag) {
            if (tag instanceof NBTTagCompound)
                return translateNbt((NBTTagCompound) tag);
            if (tag instanceof NBTTagList) {
                JsonArray list = new JsonArray();
                for (int i = 0; i < ((NBTTagList) tag).func_74745_c(); i++)
                    list.add(translate(((NBTTagList) tag).func_179238_g(i)));
                return list;
            }
            // NBTTagByte is itself an NBTPrimitive, so it must be tested first; any nonzero byte
            // becomes true.
            if (tag instanceof NBTTagByte)
                return new JsonPrimitive(((NBTTagByte) tag).func_150290_f() != 0);
            // Every other numeric tag is read as a double.
            if (tag instanceof NBTPrimitive)
                return new JsonPrimitive(((NBTPrimitive) tag).func_150286_g());
            return new JsonPrimitive(((NBTTagString) tag).func_150285_a_());
        }

        /**
         * An ItemStack from "id", "Count" and "Damage"; null when the id names no item.
         */
        public static ItemStack formItem(JsonObject json) {
            // With no id, or an id that matches no registered item, nothing is built.
            String id = getStringSafe(json, "id");
            Item item = id == null ? null : Item.func_111206_d(id);
            if (item == null)
                return null;
            // Count defaults to 1 and Damage to 0, so {"id":"minecraft:stone"} gives one stone
            // with damage 0; fractional values are cut off by intValue.
            return new ItemStack(item, getNumberSafe(json, "Count", 1).intValue(), getNumberSafe(json, "Damage").intValue());
        }

        /**
         * Writes the three keys formItem reads, so formItem(itemToJson(stack)) rebuilds item,
         * count and damage but none of the stack's other tag data.
         */
        public static JsonObject itemToJson(ItemStack stack) {
            JsonObject json = new JsonObject();
            json.addProperty("id", String.valueOf(stack.func_77973_b().getRegistryName()));
            json.addProperty("Count", stack.func_190916_E());
            json.addProperty("Damage", stack.func_77952_i());
            return json;
        }
    }
}
