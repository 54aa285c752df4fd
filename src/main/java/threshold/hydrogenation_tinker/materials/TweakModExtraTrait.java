/*
 * Reacts to EventForcedChangeModifyResult when AUTO_EXTRA_TRAIT_TRACKER is on, to keep extra-trait
 * data on a modified Tinkers tool. It compares how many modifiers with a declared "material" field
 * the tool had before and after the change. If the count rose, the first tool part in the event
 * whose material matches one of those modifiers gets its used stat names written into that
 * modifier's "part_type" list. In every case except a non-Tinkers item or unknown material types,
 * it ends by having ShardData.reloadExtraTags rewrite the result's modifier tags.
 */
package threshold.hydrogenation_tinker.materials;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.nbt.NBTTagString;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import slimeknights.tconstruct.library.TinkerRegistry;
import slimeknights.tconstruct.library.materials.IMaterialStats;
import slimeknights.tconstruct.library.materials.Material;
import slimeknights.tconstruct.library.modifiers.IModifier;
import slimeknights.tconstruct.library.tinkering.ITinkerable;
import slimeknights.tconstruct.library.tinkering.PartMaterialType;
import slimeknights.tconstruct.library.tools.IToolPart;
import slimeknights.tconstruct.library.utils.TagUtil;
import slimeknights.tconstruct.tools.modifiers.ModExtraTrait;

import threshold.hydrogenation_tinker.HydrogenationConfig;
import threshold.hydrogenation_tinker.network.EventForcedChangeModifyResult;
import threshold.hydrogenation_tinker.utils.Utils;

public class TweakModExtraTrait {
    public static Field MATERIAL_GETTER;

    static {

        // The config is read once, when the class is loaded; with the flag off the handler is
        // never registered and MATERIAL_GETTER stays null.
        if (HydrogenationConfig.AUTO_EXTRA_TRAIT_TRACKER) {
            MinecraftForge.EVENT_BUS.register(TweakModExtraTrait.class);
            try {
                MATERIAL_GETTER = ModExtraTrait.class.getDeclaredField("material");
                MATERIAL_GETTER.setAccessible(true);
            } catch (NoSuchFieldException | SecurityException e) {
                e.printStackTrace();
            }
        }

    }

    @SubscribeEvent
    public static void onForcedChangeResult(EventForcedChangeModifyResult event) {
        ItemStack origin = event.before_modify;
        if (!(origin.func_77973_b() instanceof ITinkerable)) return;
        NBTTagList list = TagUtil.getModifiersTagList(origin.func_77978_p());
        // count ends as the number of material-bearing modifiers on the result minus the number on
        // the original, e.g. 1 before and 2 after gives 1.
        int count = 0;
        for (NBTBase item : list) {
            if (!(item instanceof NBTTagCompound)) continue;
            NBTTagCompound compound = (NBTTagCompound) item;
            String identifier = compound.func_74779_i("identifier");
            IModifier modifier = TinkerRegistry.getModifier(identifier);
            if (modifier == null) continue;
            try {
                // getDeclaredField only sees fields declared on the modifier's own class, not
                // inherited ones, so modifiers that inherit "material" are not counted.
                modifier.getClass().getDeclaredField("material");
                count--;
            } catch (NoSuchFieldException e) {
            }
        }
        ItemStack tool = event.result;
        if (!(tool.func_77973_b() instanceof ITinkerable)) return;
        list = TagUtil.getModifiersTagList(tool.func_77978_p());
        Map<Material, NBTTagCompound> tags = new HashMap<>();
        boolean present = false;
        for (NBTBase item : list) {
            if (!(item instanceof NBTTagCompound)) continue;
            NBTTagCompound compound = (NBTTagCompound) item;
            String identifier = compound.func_74779_i("identifier");
            IModifier modifier = TinkerRegistry.getModifier(identifier);
            if (modifier == null) continue;
            try {
                Field field = modifier.getClass().getDeclaredField("material");
                present = true;
                field.setAccessible(true);
                // Keyed by material, so if two modifiers carry the same material the later entry
                // replaces the earlier one.
                tags.put((Material) field.get(modifier), compound);
                count++;
            } catch (NoSuchFieldException | IllegalAccessException e) {
            }
        }
        // Tools whose material types cannot be resolved are left untouched.
        List<PartMaterialType> tool_types = Utils.getMaterialTypes(tool.func_77973_b());
        if(tool_types == null) return;
        // With no added extra-trait modifier, only the existing tags are refreshed.
        if (count <= 0) {
            ShardData.reloadExtraTags(tool_types, tool.func_77978_p());
            return;
        }
        if (!present) {
            ShardData.reloadExtraTags(tool_types, tool.func_77978_p());
            return;
        }
        // The first part whose material has a tagged modifier updates it, then the loop stops.
        for (ItemStack stack : event.items) {
            Item item = stack.func_77973_b();
            if (!(item instanceof IToolPart)) continue;
            IToolPart part = (IToolPart) item;
            NBTTagCompound compound = tags.get(part.getMaterial(stack));
            if (compound == null) continue;
            // Collects only the stat identifiers this part uses, e.g. "head" but not "handle" for
            // a head part, so reloadExtraTags keys the overrides by those stats.
            Set<String> types = new HashSet<>();
            for (IMaterialStats stats : part.getMaterial(stack).getAllStats()) {
                if (part.hasUseForStat(stats.getIdentifier()))
                    types.add(stats.getIdentifier());
            }
            NBTTagList result = new NBTTagList();
            types.forEach(content -> result.func_74742_a(new NBTTagString(content)));
            compound.func_74782_a("part_type", result);
            break;
        }

        // Runs after "part_type" is written, so the merged state overrides reflect the part just
        // recorded.
        ShardData.reloadExtraTags(tool_types, tool.func_77978_p());
    }
}
