/*
 * Base class for trait-editing steps that must not change Tinkers' registered materials directly
 * during loading. At POST_INIT each step edits a copy of the material kept in the static buffer.
 * While tools are built, onBuild swaps the copies in and recomputes traits from them. applyAll
 * later moves the copies into TinkerRegistry's materials map, after which edits at RUNNING go
 * straight to the material given. Subclasses supply the edit in applyReal.
 */
package threshold.hydrogenation_tinker.materials.modifyStep;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import slimeknights.tconstruct.library.TinkerRegistry;
import slimeknights.tconstruct.library.events.TinkerEvent;
import slimeknights.tconstruct.library.materials.Material;
import slimeknights.tconstruct.library.tinkering.TinkersItem;

import threshold.hydrogenation_tinker.materials.MaterialSaver;
import threshold.hydrogenation_tinker.materials.ModifyStep;
import threshold.hydrogenation_tinker.utils.EnumLoadStage;
import threshold.hydrogenation_tinker.utils.Utils;

abstract public class StepChangeTrait extends ModifyStep {
    /**
     * Material identifier to edited copy. It is shared by all trait steps, so several steps on one
     * material accumulate on the same copy.
     */
    public static Map<String, Material> buffer = new HashMap<>();
    /**
     * Set by applyAll once the copies are in the registry, so later calls return at once.
     */
    public static boolean started_game = false;

    static {
        MinecraftForge.EVENT_BUS.register(StepChangeTrait.class);
    }


    public StepChangeTrait(Type type) {
        super(type);
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onBuild(TinkerEvent.OnItemBuilding event) {
        // The marked event posted below would reach this handler again; skipping it stops the
        // recursion.
        if (event.isCanceled() || event instanceof MarkedEventBuildingItem) return;
        // Materials without a buffered copy keep their original entry, so the list stays aligned
        // with the parts.
        List<Material> substituted = new ArrayList<>(event.materials.size());
        boolean replaced = false;
        for (Material material : event.materials) {
            Material real = buffer.get(material.getIdentifier());
            if (real != null) {
                substituted.add(real);
                replaced = true;
            } else substituted.add(material);
        }
        if (replaced) {
            // The "Modifiers" call runs before traits are added back from the substituted
            // materials.
            event.tag.func_82580_o("Modifiers");
            event.tool.addMaterialTraits(event.tag, substituted);
            // Re-posting lets other handlers see the build with the substituted materials.
            MinecraftForge.EVENT_BUS.post(new MarkedEventBuildingItem(event.tag, substituted, event.tool));
        }
    }

    // Moves the buffered materials into the Tinkers registry, only once
    public static void applyAll() {
        if (started_game) return;
        Map<String, Material> materials = Utils.forcedGet(null, TinkerRegistry.class, "materials");
        // If the map cannot be obtained, the flag stays false and a later call can try again.
        if (materials == null) return;
        // Buffered copies replace registry entries with the same identifier, then the buffer is
        // emptied.
        materials.putAll(buffer);
        buffer.clear();
        started_game = true;
    }

    abstract public void applyReal(Material material);

    @Override
    public void apply(Material material, EnumLoadStage stage) {
        // putIfAbsent copies each material only once, so later steps build on earlier edits.
        if (stage == EnumLoadStage.POST_INIT) {
            // Work on a buffered copy of the material
            buffer.putIfAbsent(material.getIdentifier(), MaterialSaver.copyMaterial(material));
            this.applyReal(buffer.get(material.getIdentifier()));
        }
        // At RUNNING the material is edited directly. Other stages do nothing.
        if (stage == EnumLoadStage.RUNNING)
            this.applyReal(material);
    }

    /**
     * Distinct subclass used only to mark events posted by onBuild.
     */
    protected static class MarkedEventBuildingItem extends TinkerEvent.OnItemBuilding {
        public MarkedEventBuildingItem(NBTTagCompound tag, List<Material> materials, TinkersItem tool) {
            super(tag, ImmutableList.copyOf(materials), tool);
        }

    }
}
