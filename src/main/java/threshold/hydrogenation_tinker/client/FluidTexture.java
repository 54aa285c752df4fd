/*
 * Supplies fluid block models through a Forge custom model loader that claims only model locations
 * tagged "hytic_fluid" and builds a ModelFluid for the fluid registered under the location's name.
 * register must run before models load for the loader to be consulted. The shared LOADER instance
 * holds no state, so the resource-reload hook has nothing to clear.
 */
package threshold.hydrogenation_tinker.client;

import javax.annotation.Nonnull;
import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.resources.IResourceManager;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.ICustomModelLoader;
import net.minecraftforge.client.model.IModel;
import net.minecraftforge.client.model.ModelFluid;
import net.minecraftforge.client.model.ModelLoaderRegistry;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidRegistry;

public class FluidTexture {
    public static final ModelLoaderTemp LOADER = new ModelLoaderTemp();

    public static void register() {
        ModelLoaderRegistry.registerLoader(
                LOADER
        );
    }

    @ParametersAreNonnullByDefault
    public static class ModelLoaderTemp implements ICustomModelLoader {
        @Override
        public void func_110549_a(final IResourceManager resourceManager) {
        }

        @Override
        public boolean accepts(final ResourceLocation modelLocation) {
            if (modelLocation instanceof ModelResourceLocation) {
                // Only ModelResourceLocation inputs can carry the tag; plain ResourceLocations
                // fall through to false.
                return ((ModelResourceLocation) modelLocation).func_177518_c().equals("hytic_fluid");
            }
            return false;
        }

        @Nonnull
        @Override
        public IModel loadModel(@Nonnull final ResourceLocation modelLocation) {
            final Fluid fluid = FluidRegistry.getFluid(modelLocation.func_110623_a());
            // An unknown fluid name still yields a model, the lava one, rather than null.
            if (fluid == null) {
                return ModelFluid.LAVA;
            }
            return new ModelFluid(fluid);
        }
    }
}
