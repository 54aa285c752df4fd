/*
 * Molten Tinkers' fluid type with a static FLUIDS list that collects instances for bulk
 * registration. register() walks that list in insertion order and, for each fluid, registers it
 * with Forge's FluidRegistry and adds a bucket for it.
 */
package threshold.hydrogenation_tinker.materials;

import java.util.LinkedList;
import java.util.List;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidRegistry;

import slimeknights.tconstruct.library.fluid.FluidMolten;

public class FluidCustomMaterial extends FluidMolten {
    public static final List<FluidCustomMaterial> FLUIDS = new LinkedList<>();
    public boolean isLava;

    public FluidCustomMaterial(String fluidName, int color, ResourceLocation still, ResourceLocation flow) {
        super(fluidName, color, still, flow);
    }

    public FluidCustomMaterial(String fluidName, int color) {
        super(fluidName, color);
    }

    /**
     * Call after FLUIDS is filled; fluids added to the list later are not registered by this call.
     */
    public static void register() {
        for (Fluid fluid : FLUIDS) {
            FluidRegistry.registerFluid(fluid);
            FluidRegistry.addBucketForFluid(fluid);
        }
    }
}
