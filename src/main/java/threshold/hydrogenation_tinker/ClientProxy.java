/*
 * Replaces DefaultProxy's do-nothing hooks with client-side work. pre_init puts this instance on
 * the Forge event bus, so addImages can stitch each custom fluid's textures and registerRender can
 * bind item models and entity renderers. onRegisterBlocks makes one fluid block per
 * FluidCustomMaterial, links it to its fluid and maps all of its states to a single model.
 * post_init extends the Tinkers' book, and init registers the key binding. isActiveDown then polls
 * that key for the local player.
 */
package threshold.hydrogenation_tinker;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.resources.I18n;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.event.TextureStitchEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fluids.BlockFluidClassic;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import slimeknights.mantle.client.book.BookLoader;
import slimeknights.mantle.client.book.repository.FileRepository;
import slimeknights.tconstruct.library.book.TinkerBook;

import threshold.hydrogenation_tinker.Entity.EntityCosmosRay;
import threshold.hydrogenation_tinker.Entity.EntityEnhancedSword;
import threshold.hydrogenation_tinker.Entity.EntityFlowerSeaRay;
import threshold.hydrogenation_tinker.Entity.EntityMarbleBlock;
import threshold.hydrogenation_tinker.Entity.EntitySlashInterweave;
import threshold.hydrogenation_tinker.Entity.EntitySlashNormal;
import threshold.hydrogenation_tinker.Entity.EntityWindSlash;
import threshold.hydrogenation_tinker.Entity.renders.RenderEnhancedSword;
import threshold.hydrogenation_tinker.Entity.renders.RenderMarbleBlock;
import threshold.hydrogenation_tinker.Entity.renders.RenderSlash;
import threshold.hydrogenation_tinker.Items.ItemEnergyTool;
import threshold.hydrogenation_tinker.book.Introduction;
import threshold.hydrogenation_tinker.book.SpecialMaterial;
import threshold.hydrogenation_tinker.book.ToolTransformer;
import threshold.hydrogenation_tinker.book.Tweak;
import threshold.hydrogenation_tinker.client.FluidTexture;
import threshold.hydrogenation_tinker.client.SlimeBarEvents;
import threshold.hydrogenation_tinker.client.ToolRender;
import threshold.hydrogenation_tinker.materials.FluidCustomMaterial;
import threshold.hydrogenation_tinker.network.PacketForcedChangeResult;
import threshold.hydrogenation_tinker.utils.Tester;

public class ClientProxy extends DefaultProxy {

    @Override
    public void pre_init() {
        // Registering the instance rather than the class lets the non-static @SubscribeEvent
        // methods below receive events, so it must happen before texture stitching and model
        // registration fire.
        MinecraftForge.EVENT_BUS.register(this);
        FluidTexture.register();
    }

    @Override
    public void post_init() {
        // Book pages are read from the "book" folder under the mod's resource domain.
        TinkerBook.INSTANCE.addRepository(new FileRepository("hydrogenation_tinker:book"));
        // Book pages declaring the page type "hydrogenation_tinker" are built with
        // SpecialMaterial's page class.
        BookLoader.registerPageType("hydrogenation_tinker", SpecialMaterial.MaterialPageWithSpecialTrait.class);
        TinkerBook.INSTANCE.addTransformer(new Introduction());
        TinkerBook.INSTANCE.addTransformer(new SpecialMaterial());
        TinkerBook.INSTANCE.addTransformer(new ToolTransformer());
        // The Tweak transformer is added only while the test option in HydrogenationConfig is on.
        if (HydrogenationConfig.test)
            TinkerBook.INSTANCE.addTransformer(new Tweak());
        // Each handler is registered only when its trait object is non-null, so neither handler
        // runs when its trait was never created.
        if(Hydrogenation_tinker.Traits.slimeShield!=null)
            MinecraftForge.EVENT_BUS.register(SlimeBarEvents.class);
        if(Hydrogenation_tinker.Traits.farSeek!=null)
            MinecraftForge.EVENT_BUS.register(SpyglassHandler.class);
    }

    @Override
    public void onRegisterBlocks(RegistryEvent.Register<Block> blocks) {
        for (FluidCustomMaterial fluid : FluidCustomMaterial.FLUIDS) {
            // isLava picks the first vanilla material for lava-like fluids and the second
            // otherwise. The registry name is the fluid's name, which the state mapper also uses.
            Block fluid_block = new BlockFluidClassic(fluid,fluid.isLava? Material.field_151587_i:Material.field_151586_h).setRegistryName(fluid.getName());
            fluid.setBlock(fluid_block);
            blocks.getRegistry().register(fluid_block);
            // Every state maps to one model location, so all fluid levels share a model. For a
            // fluid named "foo", each state maps to "hydrogenation_tinker:foo#hytic_fluid".
            ModelLoader.setCustomStateMapper(fluid_block, (blockIn -> {
                Map<IBlockState,ModelResourceLocation> map = new HashMap<>();
                // The map is rebuilt on each call to the mapper rather than being cached.
                for(IBlockState state:fluid_block.func_176194_O().func_177619_a())
                    map.put(state,new ModelResourceLocation("hydrogenation_tinker:"+fluid.getName(),"hytic_fluid"));
                return map;
            }));
        }
    }

    @Override
    public void init() {
        MinecraftForge.EVENT_BUS.register(PacketForcedChangeResult.class);
        MinecraftForge.EVENT_BUS.register(Keys.class);
        // Registering Keys.Active adds it to the controls list, and isActiveDown polls it for the
        // local player.
        ClientRegistry.registerKeyBinding(Keys.Active);
        ToolRender.onInit();
        // Client-side test setup runs only when the test option is on.
        if (HydrogenationConfig.test) Tester.client_init();
    }

    @SubscribeEvent
    public void addImages(TextureStitchEvent.Pre event) {
        for (Fluid fluid : FluidCustomMaterial.FLUIDS) {
            event.getMap().func_174942_a(fluid.getStill());
            event.getMap().func_174942_a(fluid.getFlowing());
        }
    }

    @SubscribeEvent
    public void registerRender(ModelRegistryEvent event) {
        ModelLoader.setCustomModelResourceLocation(Hydrogenation_tinker.Items.energy_stick, 0, ItemEnergyTool.location);
        // The model path is the registry name plus ".tmat", so "modid:name" becomes
        // "modid:name.tmat#inventory". requireNonNull throws if the generator item has no registry
        // name yet.
        ModelLoader.setCustomModelResourceLocation(Hydrogenation_tinker.Items.generator, 0, new ModelResourceLocation((Objects.requireNonNull(Hydrogenation_tinker.Items.generator.getRegistryName())) + ".tmat", "inventory"));
        RenderingRegistry.registerEntityRenderingHandler(EntityMarbleBlock.class, RenderMarbleBlock::new);
        RenderingRegistry.registerEntityRenderingHandler(EntityEnhancedSword.class, RenderEnhancedSword::new);
        // Three slash entity types share the plain RenderSlash constructor. Only the two rays
        // below pass their own texture and tables.
        RenderingRegistry.registerEntityRenderingHandler(EntitySlashInterweave.class, RenderSlash::new);
        RenderingRegistry.registerEntityRenderingHandler(EntityWindSlash.class, RenderSlash::new);
        RenderingRegistry.registerEntityRenderingHandler(EntitySlashNormal.class, RenderSlash::new);
        // RenderSlash receives the cosmos_slash texture and two eight-row tables. The second table
        // holds {32, 32} in every row.
        RenderingRegistry.registerEntityRenderingHandler(EntityCosmosRay.class, transform -> new RenderSlash<>(
                transform,
                new ResourceLocation("hydrogenation_tinker", "textures/entity/cosmos_slash.png"), new int[][]{
                {128, 64, 64, 64},
                {64, 64, 64, 64},
                {0, 64, 64, 64},
                {192, 64, 64, 64},
                {128, 0, 64, 64},
                {64, 0, 64, 64},
                {0, 0, 64, 64},
                {192, 0, 64, 64}},
                new int[][]{{32, 32},
                        {32, 32},
                        {32, 32},
                        {32, 32},
                        {32, 32},
                        {32, 32},
                        {32, 32},
                        {32, 32},}));
        // The tables repeat EntityCosmosRay's values as separate array instances, and only the
        // texture differs.
        RenderingRegistry.registerEntityRenderingHandler(EntityFlowerSeaRay.class, transform -> new RenderSlash<>(
                transform,
                new ResourceLocation("hydrogenation_tinker", "textures/entity/long_slash.png"), new int[][]{
                {128, 64, 64, 64},
                {64, 64, 64, 64},
                {0, 64, 64, 64},
                {192, 64, 64, 64},
                {128, 0, 64, 64},
                {64, 0, 64, 64},
                {0, 0, 64, 64},
                {192, 0, 64, 64}},
                new int[][]{{32, 32},
                        {32, 32},
                        {32, 32},
                        {32, 32},
                        {32, 32},
                        {32, 32},
                        {32, 32},
                        {32, 32},}));
    }

    @Override
    public void setMaterialColor(slimeknights.tconstruct.library.materials.Material material, int color) {
        // The server default ignores the color, so only the client stores render info on the
        // material.
        material.setRenderInfo(color);
    }

    @Override
    public boolean isActiveDown(Entity entity) {
        EntityPlayerSP playerSP = Minecraft.func_71410_x().field_71439_g;
        // The local player reads the key itself. Any other entity, such as the integrated server's
        // player that PacketKeyChange marks, reads DefaultProxy's "key0press" flag.
        return entity == playerSP ? Keys.Active.func_151470_d() : super.isActiveDown(entity);
    }

    @Override
    public void copyRenderInfo(slimeknights.tconstruct.library.materials.Material copy,slimeknights.tconstruct.library.materials.Material material){
        // Gives copy the same render info object that material holds, while the server default
        // leaves copy untouched.
        copy.setRenderInfo(material.renderInfo);
    }

    @Override
    public String translate(String key, Object... args) {
        // I18n formats the key with args in the client's current language, whereas the server
        // default returns the key unformatted.
        return I18n.func_135052_a(key, args);
    }
}
