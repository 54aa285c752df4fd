// Stand-in for Forge 1.12.2's BlockFluidClassic: the block of a fluid.
package net.minecraftforge.fluids;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;

public class BlockFluidClassic extends Block {
    protected final Fluid definedFluid;

    public BlockFluidClassic(Fluid fluid, Material material) {
        super(material);
        this.definedFluid = fluid;
    }

    public Fluid getFluid() {
        return definedFluid;
    }
}
