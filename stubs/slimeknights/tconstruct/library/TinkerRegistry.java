// Stand-in for Tinkers' Construct's TinkerRegistry: materials, traits, modifiers, tools, parts, melting and head drops.
package slimeknights.tconstruct.library;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fluids.Fluid;

import slimeknights.tconstruct.library.materials.IMaterialStats;
import slimeknights.tconstruct.library.materials.Material;
import slimeknights.tconstruct.library.modifiers.IModifier;
import slimeknights.tconstruct.library.smeltery.MeltingRecipe;
import slimeknights.tconstruct.library.tools.IToolPart;
import slimeknights.tconstruct.library.tools.ToolCore;
import slimeknights.tconstruct.library.traits.ITrait;

/**
 * Each registry is a static collection that lives as long as the class; materials, traits and
 * modifiers are keyed by identifier, and a second registration of the same identifier is logged
 * and dropped, so the first one stays. getHeadDrop walks from the entity's class up through its
 * superclasses and returns a copy of the first registered head stack, so a subclass without its
 * own entry gets its parent's. The static block registers head stacks only for the listed classes
 * that Class.forName can load.
 */
public final class TinkerRegistry {
    public static final Logger log = LogManager.getLogger("tconstruct-registry");

    private static final Map<String, Material> materials = new LinkedHashMap<>();
    private static final Map<String, ITrait> traits = new LinkedHashMap<>();
    private static final Map<String, IModifier> modifiers = new LinkedHashMap<>();
    private static final Set<ToolCore> tools = new LinkedHashSet<>();
    private static final Set<ToolCore> toolForgeCrafting = new LinkedHashSet<>();
    private static final Set<IToolPart> toolParts = new LinkedHashSet<>();
    private static final List<MaterialIntegration> integrations = new ArrayList<>();
    private static final List<MeltingRecipe> meltingRegistry = new ArrayList<>();
    private static final Map<Class<?>, ItemStack> headDrops = new LinkedHashMap<>();

    static {
        registerHeadDrop("net.minecraft.entity.monster.EntitySkeleton", 0);
        registerHeadDrop("net.minecraft.entity.monster.EntityWitherSkeleton", 1);
        registerHeadDrop("net.minecraft.entity.monster.EntityZombie", 2);
        registerHeadDrop("net.minecraft.entity.player.EntityPlayer", 3);
        registerHeadDrop("net.minecraft.entity.monster.EntityCreeper", 4);
    }

    private TinkerRegistry() {
    }

    // The vanilla skulls (by skull metadata) for the vanilla classes that are present.
    private static void registerHeadDrop(String className, int meta) {
        try {
            headDrops.put(Class.forName(className), new ItemStack(Items.field_151144_bL, 1, meta));
        } catch (ClassNotFoundException ignored) {
        }
    }

    // Materials
    public static void addMaterial(Material material) {
        if (materials.containsKey(material.identifier)) {
            log.warn("Material {} is already registered", material.identifier);
            return;
        }
        materials.put(material.identifier, material);
    }

    // Material.UNKNOWN when no material has the identifier.
    public static Material getMaterial(String identifier) {
        Material material = identifier == null ? null : materials.get(identifier);
        return material != null ? material : Material.UNKNOWN;
    }

    public static Collection<Material> getAllMaterials() {
        return Collections.unmodifiableList(new ArrayList<>(materials.values()));
    }

    public static MaterialIntegration integrate(Material material) {
        return integrate(new MaterialIntegration(material));
    }

    public static MaterialIntegration integrate(Material material, Fluid fluid) {
        return integrate(new MaterialIntegration(material, fluid));
    }

    public static MaterialIntegration integrate(MaterialIntegration integration) {
        integrations.add(integration);
        return integration;
    }

    public static List<MaterialIntegration> getMaterialIntegrations() {
        return Collections.unmodifiableList(integrations);
    }

    // Traits and modifiers
    public static void addTrait(ITrait trait) {
        if (traits.containsKey(trait.getIdentifier())) {
            log.warn("Trait {} is already registered", trait.getIdentifier());
            return;
        }
        traits.put(trait.getIdentifier(), trait);
    }

    public static ITrait getTrait(String identifier) {
        return identifier == null ? null : traits.get(identifier);
    }

    public static Collection<ITrait> getAllTraits() {
        return Collections.unmodifiableCollection(traits.values());
    }

    public static void registerModifier(IModifier modifier) {
        if (modifiers.containsKey(modifier.getIdentifier())) {
            log.warn("Modifier {} is already registered", modifier.getIdentifier());
            return;
        }
        modifiers.put(modifier.getIdentifier(), modifier);
    }

    public static IModifier getModifier(String identifier) {
        return identifier == null ? null : modifiers.get(identifier);
    }

    // Tools and parts
    public static void registerTool(ToolCore tool) {
        tools.add(tool);
    }

    public static Set<ToolCore> getTools() {
        return Collections.unmodifiableSet(tools);
    }

    public static void registerToolForgeCrafting(ToolCore tool) {
        tools.add(tool);
        toolForgeCrafting.add(tool);
    }

    public static void registerToolPart(IToolPart part) {
        toolParts.add(part);
    }

    // Smeltery
    public static void registerMelting(MeltingRecipe recipe) {
        meltingRegistry.add(recipe);
    }

    public static List<MeltingRecipe> getAllMeltingRecipies() {
        return Collections.unmodifiableList(meltingRegistry);
    }

    // Head drops: the most specific registered class of the entity wins; an empty stack when none.
    public static void registerHeadDrop(Class<? extends EntityLivingBase> clazz, ItemStack head) {
        headDrops.put(clazz, head);
    }

    public static ItemStack getHeadDrop(EntityLivingBase entity) {
        for (Class<?> c = entity.getClass(); c != null; c = c.getSuperclass()) {
            ItemStack head = headDrops.get(c);
            if (head != null) return head.func_77946_l();
        }
        return ItemStack.field_190927_a;
    }
}
