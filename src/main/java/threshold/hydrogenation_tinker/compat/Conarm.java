/*
 * Swaps this mod's substituted materials into Construct's Armory armor as it is built, and
 * rebuilds the armor extra-trait modifiers when materials change. On each build event, part
 * materials found in StepChangeTrait.buffer are replaced, the armor's material traits are added
 * again from the replaced list, and a marked copy of the event is posted with that list, which the
 * same handler skips. A second listener hands the armor's required components and tag to
 * ShardData.reloadExtraTags. refreshExtraTrait and checkExtraTrait reach into Armory and Tinker
 * registry fields through reflection.
 */
package threshold.hydrogenation_tinker.compat;

import c4.conarm.common.ConstructsRegistry;
import c4.conarm.common.armor.modifiers.ArmorModifiers;
import c4.conarm.common.armor.modifiers.ModExtraArmorTrait;
import c4.conarm.common.items.armor.Chestplate;
import c4.conarm.common.items.armor.Helmet;
import c4.conarm.common.items.armor.Leggings;
import c4.conarm.lib.ArmoryRegistry;
import c4.conarm.lib.armor.ArmorPart;
import c4.conarm.lib.events.ArmoryEvent;
import c4.conarm.lib.materials.ArmorMaterialType;
import c4.conarm.lib.tinkering.TinkersArmor;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.item.Item;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import slimeknights.tconstruct.library.TinkerRegistry;
import slimeknights.tconstruct.library.materials.Material;
import slimeknights.tconstruct.library.modifiers.IModifier;
import slimeknights.tconstruct.library.modifiers.Modifier;
import slimeknights.tconstruct.library.tinkering.PartMaterialType;
import slimeknights.tconstruct.library.traits.ITrait;

import threshold.hydrogenation_tinker.materials.ShardData;
import threshold.hydrogenation_tinker.materials.modifyStep.StepChangeTrait;
import threshold.hydrogenation_tinker.utils.Utils;

public class Conarm
{
    /**
     * Reflective handle to ModExtraArmorTrait's "material" field, set once in the static block; it
     * stays null if the field cannot be found there.
     */
    public static Field MATERIAL_GETTER;

    static
    {
        // The class itself is registered, so only its static @SubscribeEvent methods receive
        // events, and only after this class has been initialized.
        MinecraftForge.EVENT_BUS.register(Conarm.class);
        try
        {
            MATERIAL_GETTER =ModExtraArmorTrait.class.getDeclaredField("material");
            // Needed because the field is read from outside its declaring class.
            MATERIAL_GETTER.setAccessible(true);
        }
        catch (NoSuchFieldException | SecurityException e)
        {
            e.printStackTrace();
        }
    }
    //读取材料
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onBuildArmor(ArmoryEvent.OnItemBuilding event)
    {
        // Skipping the marked repost stops the handler from substituting and reposting its own
        // event again without end. HIGHEST priority makes it run before onToolMake, which has the
        // default priority.
        if(event.isCanceled()||event instanceof MarkedEventBuildingItem)
            return;
        List<Material> substituted=new ArrayList<>(event.materials.size());
        boolean replaced=false;
        for (Material material:event.materials)
        {
            // Buffered materials replace the original at the same position, so substituted keeps the
            // order of event.materials and lines up with the armor's parts.
            Material real= StepChangeTrait.buffer.get(material.getIdentifier());
            if(real!=null)
            {
                substituted.add(real);
                replaced=true;
            }
            else
                substituted.add(material);
        }
        // Only a build with at least one swapped material is changed; for example, materials [a,
        // b, c] with only b buffered to x give [a, x, c], and traits and the reposted event both
        // use that list.
        if(replaced)
        {
            event.tag.func_82580_o("Modifiers");
            event.armor.addMaterialTraits(event.tag,substituted);
            MinecraftForge.EVENT_BUS.post(new MarkedEventBuildingItem(event.tag, substituted, event.armor));
        }
    }

    /**
     * The plating and trim types are the same for every piece and only the core part depends on
     * the type; any item that is not a Helmet, Chestplate or Leggings, boots included, gets the
     * boots core.
     */
    public static List<PartMaterialType> getMaterialType(Item tool){
        if (tool instanceof Helmet)
            return Arrays.asList(ArmorMaterialType.core(ConstructsRegistry.helmetCore), ArmorMaterialType.plating(ConstructsRegistry.armorPlate), ArmorMaterialType.trim(ConstructsRegistry.armorTrim));
        if (tool instanceof Chestplate)
            return Arrays.asList(ArmorMaterialType.core(ConstructsRegistry.chestCore), ArmorMaterialType.plating(ConstructsRegistry.armorPlate), ArmorMaterialType.trim(ConstructsRegistry.armorTrim));
        if (tool instanceof Leggings)
            return Arrays.asList(ArmorMaterialType.core(ConstructsRegistry.leggingsCore), ArmorMaterialType.plating(ConstructsRegistry.armorPlate), ArmorMaterialType.trim(ConstructsRegistry.armorTrim));
        return Arrays.asList(ArmorMaterialType.core(ConstructsRegistry.bootsCore), ArmorMaterialType.plating(ConstructsRegistry.armorPlate), ArmorMaterialType.trim(ConstructsRegistry.armorTrim));
    }

    //生成额外材料
    @SubscribeEvent
    public static void onToolMake(ArmoryEvent.OnItemBuilding event)
    {
        // Has no check for the marked event, so a build whose materials were swapped reaches this
        // method twice: once for the original event and once for the repost.
        ShardData.reloadExtraTags(event.armor.getRequiredComponents(),event.tag);
    }

    //刷新数据
    public static void refreshExtraTrait(Map<String,Material> changed)
    {
        //step1 删除所有拥有材料的
        Set<String> remove=new HashSet<>();
        // Both maps are read as static fields (null target); if either cannot be read, nothing is
        // changed.
        Map<String, IModifier> armorModifiers= Utils.forcedGet(null, ArmoryRegistry.class,"armorModifiers");
        Map<String, IModifier> modifiers= Utils.forcedGet(null, TinkerRegistry.class,"modifiers");
        if(armorModifiers==null)
            return;
        if(modifiers==null)
            return;
        // Keys are gathered first and removed afterwards, because removing from armorModifiers
        // while iterating its entry set would throw ConcurrentModificationException.
        for (Map.Entry<String, IModifier> row:armorModifiers.entrySet())
        {
            if(!(row.getValue() instanceof ModExtraArmorTrait))
                continue;
            // If the read throws IllegalAccessException, that entry is kept.
            try
            {
                Material material=(Material) MATERIAL_GETTER.get(row.getValue());
                if(material!=null&&changed.containsKey(material.identifier))
                    remove.add(row.getKey());
            }
            catch (IllegalAccessException ignore){}
        }
        for (String name:remove)
        {
            armorModifiers.remove(name);
        }
        for (String name:remove)
        {
            // The same keys are dropped from TinkerRegistry's modifier map as well.
            modifiers.remove(name);
        }
        // The whole extraTraitMods list is emptied, not just the entries for changed materials.
        List<Modifier> modifies=Utils.forcedGet(null, ArmorModifiers.class,"extraTraitMods");
        if(modifies!=null)
            modifies.clear();
        //step2 把所有的 之前拥有材料的，修改成目标
        for (String name:changed.keySet())
        {
            // Uses the key of changed to fetch the currently registered material, not the map's
            // value.
            Material material=TinkerRegistry.getMaterial(name);
            // An unknown name is skipped, and the names after it are still processed.
            if(material==null)
                continue;
            // A fresh lookup per material means one ModExtraArmorTrait is shared only between
            // parts of that material that yield the same trait set.
            HashMap<String, ModExtraArmorTrait> extraTraitLookup=new HashMap<>();
            ArmoryRegistry.getArmor().forEach(
                    tool -> tool.getRequiredComponents().forEach(
                            pmt -> pmt.getPossibleParts().forEach(
                                    part ->
                                    {
                                        if(part instanceof Item)
                                        {
                                            Collection<ITrait> traits=pmt.getApplicableTraitsForMaterial(material);
                                            if(!traits.isEmpty())
                                            {
                                                // The immutable copy drops duplicate traits and
                                                // fixes the set that both the identifier and the new
                                                // trait are built from.
                                                final Collection<ITrait> fixedTraits=ImmutableSet.copyOf(traits);
                                                final String identifier = ModExtraArmorTrait.generateIdentifier(material, fixedTraits);
                                                // For example, if two armor pieces' parts give the
                                                // same trait set, the second call returns the trait
                                                // made for the first and only adds another tool and
                                                // part combination to it.
                                                final ModExtraArmorTrait mod = extraTraitLookup.computeIfAbsent(identifier, (id) -> new ModExtraArmorTrait(material, fixedTraits, identifier));
                                                mod.addCombination(tool, ((ArmorPart) part));
                                            }
                                        }
                                    }
                            )
                    )
            );
        }
    }

    //读取材料
    public static Material checkExtraTrait(IModifier modifier)
    {
        // Any other modifier, or null, yields null.
        if(modifier instanceof ModExtraArmorTrait)
            return Utils.forcedGet(modifier,ModExtraArmorTrait.class,"material");
        return null;
    }

    /**
     * Used only as a marker type so onBuildArmor can recognise and skip its own repost.
     */
    private static class MarkedEventBuildingItem extends ArmoryEvent.OnItemBuilding
    {
        public MarkedEventBuildingItem(NBTTagCompound tag, List<Material> substituted, TinkersArmor armor)
        {
            // The material list is copied immutably, so later changes to substituted do not reach
            // listeners.
            super(tag, ImmutableList.copyOf(substituted), armor);
        }
    }
}
