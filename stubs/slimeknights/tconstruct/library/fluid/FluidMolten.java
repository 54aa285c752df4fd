// Stand-in for Tinkers' Construct's FluidMolten: a hot, glowing, viscous fluid in a color.
package slimeknights.tconstruct.library.fluid;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fluids.Fluid;

public class FluidMolten extends Fluid {
    public static final ResourceLocation ICON_MetalStill = new ResourceLocation("tconstruct", "blocks/fluids/molten_metal");
    public static final ResourceLocation ICON_MetalFlowing = new ResourceLocation("tconstruct", "blocks/fluids/molten_metal_flow");

    public FluidMolten(String fluidName, int color) {
        this(fluidName, color, ICON_MetalStill, ICON_MetalFlowing);
    }

    public FluidMolten(String fluidName, int color, ResourceLocation still, ResourceLocation flow) {
        super(fluidName, still, flow, color);
        setDensity(2000);
        setViscosity(10000);
        setTemperature(1000);
        setLuminosity(10);
    }
}
