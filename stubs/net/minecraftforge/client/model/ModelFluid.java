// Stand-in for Forge 1.12.2's ModelFluid: the model of a fluid block.
package net.minecraftforge.client.model;

import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidRegistry;

public class ModelFluid implements IModel {
    public static final ModelFluid WATER = new ModelFluid(FluidRegistry.WATER);
    public static final ModelFluid LAVA = new ModelFluid(FluidRegistry.LAVA);

    private final Fluid fluid;

    public ModelFluid(Fluid fluid) { this.fluid = fluid; }

    // Host: the fluid this model shows.
    public Fluid getFluid() { return fluid; }
}
