// Stand-in for Tinkers' Construct's MaterialIntegration: registers a material (and its fluid) with the game.
package slimeknights.tconstruct.library;

import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidRegistry;

import slimeknights.tconstruct.library.materials.Material;

public class MaterialIntegration {
    public final Material material;
    public final Fluid fluid;
    private boolean preInit;
    private boolean integrated;

    public MaterialIntegration(Material material) {
        this(material, null);
    }

    public MaterialIntegration(Material material, Fluid fluid) {
        this.material = material;
        this.fluid = fluid;
    }

    // Registers the fluid (when not yet registered) and the material.
    public void preInit() {
        if (preInit) return;
        preInit = true;
        if (fluid != null) {
            if (FluidRegistry.getFluid(fluid.getName()) == null) FluidRegistry.registerFluid(fluid);
            material.setFluid(fluid);
        }
        TinkerRegistry.addMaterial(material);
    }

    // Runs preInit if needed and marks the integration done.
    public void integrate() {
        preInit();
        integrated = true;
    }

    public boolean isIntegrated() {
        return integrated;
    }
}
