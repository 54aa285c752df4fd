// Stand-in for Tinkers' Construct's MeltingRecipe: items that melt into an amount of fluid.
package slimeknights.tconstruct.library.smeltery;

import net.minecraftforge.fluids.Fluid;

import slimeknights.mantle.util.RecipeMatch;

public class MeltingRecipe {
    public final RecipeMatch input;
    public final Fluid fluid;

    public MeltingRecipe(RecipeMatch input, Fluid fluid) {
        this.input = input;
        this.fluid = fluid;
    }
}
