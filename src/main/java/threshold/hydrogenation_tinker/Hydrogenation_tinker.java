/*
 * Entry point of the mod. It wires its traits, items, block, potions, material-file step types,
 * entities, packets, GUI and commands into Forge and Tinkers' Construct across the lifecycle
 * events. The static holder classes build their contents when they are first initialised, and load
 * forces that at chosen moments so that self-queuing constructors fill Traits.buffered_traits and
 * the ModifyStep.Type buffer before preInit drains them. Material loading is spread over preInit,
 * init, postInit and load completion, while the registry events add the block, tile entity, items
 * and potions.
 */
package threshold.hydrogenation_tinker;

import c4.conarm.lib.ArmoryRegistry;
import c4.conarm.lib.traits.AbstractArmorTrait;

import java.util.LinkedList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.potion.Potion;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLLoadCompleteEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.network.IGuiHandler;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.relauncher.Side;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import slimeknights.tconstruct.library.TinkerRegistry;
import slimeknights.tconstruct.library.modifiers.IModifier;
import slimeknights.tconstruct.library.traits.ITrait;

import threshold.hydrogenation_tinker.Entity.EntityRegister;
import threshold.hydrogenation_tinker.Items.ItemEnergyTool;
import threshold.hydrogenation_tinker.Items.ItemFieldGenerator;
import threshold.hydrogenation_tinker.Items.ItemRegister;
import threshold.hydrogenation_tinker.command.CommandReload;
import threshold.hydrogenation_tinker.command.CommandServerName;
import threshold.hydrogenation_tinker.compat.Conarm;
import threshold.hydrogenation_tinker.gui.ContainerFlexibleField;
import threshold.hydrogenation_tinker.gui.GuiFlexibleField;
import threshold.hydrogenation_tinker.materials.FluidCustomMaterial;
import threshold.hydrogenation_tinker.materials.MaterialLoader;
import threshold.hydrogenation_tinker.materials.ModifyStep;
import threshold.hydrogenation_tinker.materials.SupportMaterials;
import threshold.hydrogenation_tinker.materials.TweakModExtraTrait;
import threshold.hydrogenation_tinker.materials.modifyStep.StepAddFluid;
import threshold.hydrogenation_tinker.materials.modifyStep.StepAddItem;
import threshold.hydrogenation_tinker.materials.modifyStep.StepAddState;
import threshold.hydrogenation_tinker.materials.modifyStep.StepAddTrait;
import threshold.hydrogenation_tinker.materials.modifyStep.StepChangeTrait;
import threshold.hydrogenation_tinker.materials.modifyStep.StepColorized;
import threshold.hydrogenation_tinker.materials.modifyStep.StepDeleteTrait;
import threshold.hydrogenation_tinker.materials.modifyStep.StepResetTrait;
import threshold.hydrogenation_tinker.materials.modifyStep.StepSetCraft;
import threshold.hydrogenation_tinker.network.PacketEnvironmentalSwing;
import threshold.hydrogenation_tinker.network.PacketFlowerSea;
import threshold.hydrogenation_tinker.network.PacketForcedChangeResult;
import threshold.hydrogenation_tinker.network.PacketKeyChange;
import threshold.hydrogenation_tinker.network.PacketSwing;
import threshold.hydrogenation_tinker.traits.TraitApplySlime;
import threshold.hydrogenation_tinker.traits.TraitBeheading;
import threshold.hydrogenation_tinker.traits.TraitChocolateMilk;
import threshold.hydrogenation_tinker.traits.TraitConnection;
import threshold.hydrogenation_tinker.traits.TraitEnergyRestore;
import threshold.hydrogenation_tinker.traits.TraitEnergyTransfer;
import threshold.hydrogenation_tinker.traits.TraitEtherInfuse;
import threshold.hydrogenation_tinker.traits.TraitFarSeek;
import threshold.hydrogenation_tinker.traits.TraitFlowerSea;
import threshold.hydrogenation_tinker.traits.TraitFlyingSword;
import threshold.hydrogenation_tinker.traits.TraitFoodie;
import threshold.hydrogenation_tinker.traits.TraitFusion;
import threshold.hydrogenation_tinker.traits.TraitHeavy;
import threshold.hydrogenation_tinker.traits.TraitHorizon;
import threshold.hydrogenation_tinker.traits.TraitOverSlime;
import threshold.hydrogenation_tinker.traits.TraitPolarization;
import threshold.hydrogenation_tinker.traits.TraitPotionEnergy;
import threshold.hydrogenation_tinker.traits.TraitPreciseModify;
import threshold.hydrogenation_tinker.traits.TraitRainbow;
import threshold.hydrogenation_tinker.traits.TraitRelative;
import threshold.hydrogenation_tinker.traits.TraitSharpen;
import threshold.hydrogenation_tinker.traits.TraitShinning;
import threshold.hydrogenation_tinker.traits.TraitShockArea;
import threshold.hydrogenation_tinker.traits.TraitSilence;
import threshold.hydrogenation_tinker.traits.TraitSlash;
import threshold.hydrogenation_tinker.traits.TraitWindSlash;
import threshold.hydrogenation_tinker.traits.armor.TraitInsulation;
import threshold.hydrogenation_tinker.traits.armor.TraitMinor;
import threshold.hydrogenation_tinker.traits.energy_sword.TraitContainer;
import threshold.hydrogenation_tinker.traits.energy_sword.TraitCosmosArk;
import threshold.hydrogenation_tinker.traits.energy_sword.TraitDefault;
import threshold.hydrogenation_tinker.traits.energy_sword.TraitFlexibleField;
import threshold.hydrogenation_tinker.traits.energy_sword.TraitInterweave;
import threshold.hydrogenation_tinker.utils.Tester;
import threshold.hydrogenation_tinker.utils.Utils;

/**
 * Tinkers' Construct is required and loads first; conarm is optional, but when present it loads
 * before this mod.
 */
@Mod(modid = "hydrogenation_tinker", name = "Hydrogenation Tinker", dependencies = "required-after:tconstruct;after:conarm")
public class Hydrogenation_tinker {
    /**
     * FML fills this with the mod object, and init registers the GUI handler against that same
     * object.
     */
    @Mod.Instance("hydrogenation_tinker")
    public static Hydrogenation_tinker INSTANCE;

    public static final Logger LOGGER = LogManager.getLogger("hydrogenation_tinker");

    /**
     * FML picks ClientProxy on a client and DefaultProxy on a dedicated server; each lifecycle
     * handler calls the matching proxy hook before doing its own work.
     */
    @SidedProxy(clientSide = "threshold.hydrogenation_tinker.ClientProxy", serverSide = "threshold.hydrogenation_tinker.DefaultProxy")
    public static DefaultProxy proxy;

    /**
     * Null until preInit creates the channel, so no packet can be sent before then.
     */
    public static SimpleNetworkWrapper network;

    /**
     * Every trait of the mod. The trait constructors queue themselves in buffered_traits, which is
     * declared first so the queue exists before any trait below is built.
     */
    public static class Traits {
        /**
         * preInit empties this after registering its contents, so a trait built later is not
         * registered by that loop.
         */
        public static List<ITrait> buffered_traits = new LinkedList<>();

        /**
         * Declaration order is construction order, so it fixes the order in which preInit
         * registers the traits.
         */
        public static final TraitDefault default_field = new TraitDefault();
        public static final TraitContainer container = new TraitContainer();
        public static final TraitInterweave interweave = new TraitInterweave();
        public static final TraitCosmosArk cosmosArk = new TraitCosmosArk();
        public static final TraitFlexibleField flexibleField = new TraitFlexibleField();
        public static final TraitShinning shinning = new TraitShinning();
        public static final TraitPolarization polarization = new TraitPolarization();
        public static final TraitConnection connection = new TraitConnection();
        public static final TraitEnergyTransfer energyTransfer = new TraitEnergyTransfer();
        public static final TraitFoodie foodie = new TraitFoodie();
        public static final TraitWindSlash aetherWind = new TraitWindSlash();
        public static final TraitOverSlime slimeShield = new TraitOverSlime();
        public static final TraitApplySlime applySlime = new TraitApplySlime();
        public static final TraitPreciseModify preciseModify = new TraitPreciseModify();
        public static final TraitSlash slash = new TraitSlash();
        public static final TraitRainbow rainbow = new TraitRainbow();
        public static final TraitSharpen sharpen = new TraitSharpen();
        public static final TraitHorizon horizon = new TraitHorizon();
        public static final TraitShockArea shockArea = new TraitShockArea();
        public static final TraitFarSeek farSeek = new TraitFarSeek();
        public static final TraitEtherInfuse etherInfuse = new TraitEtherInfuse();
        public static final TraitRelative relative = new TraitRelative();
        public static final TraitSilence silence = new TraitSilence();
        public static final TraitFlyingSword flyingSword = new TraitFlyingSword();
        public static final TraitEnergyRestore energyRestore = new TraitEnergyRestore();
        public static final TraitHeavy heavy = new TraitHeavy();
        public static final TraitFusion fusion = new TraitFusion();
        public static final TraitChocolateMilk chocolateMilk = new TraitChocolateMilk();
        public static final TraitFlowerSea flowerSea = new TraitFlowerSea();
        public static final TraitBeheading beheading = new TraitBeheading();
        public static final TraitPotionEnergy potionEnergy = new TraitPotionEnergy();
        public static final TraitMinor minor = new TraitMinor();
        /**
         * Without conarm this is null and no instance is built, so the trait is neither queued nor
         * registered; anything reading the field must allow for null.
         */
        public static final TraitInsulation insulation = Loader.isModLoaded("conarm") ? new TraitInsulation() : null;
    }

    public static class Items {
        public static final ItemFieldGenerator generator = new ItemFieldGenerator();
        public static final ItemEnergyTool energy_stick = new ItemEnergyTool();
    }

    public static class Blocks {
        /**
         * Registered in onRegisterBlocks, together with a tile entity under the same "shinning"
         * path.
         */
        public static final Block blockShinning = new BlockShinning().setRegistryName("hydrogenation_tinker", "shinning");
    }

    public static class Potions {
        /**
         * The empty subclass body reaches Potion's protected constructor. The boolean marks a
         * harmful effect, true here only for HEAVY, and the int is the RGB colour.
         */
        public static final Potion GAIA_LINK = new Potion(false, 0x55ff55) {}.setRegistryName("hydrogenation_tinker", "gaia_link");
        public static final Potion HEAVY = new Potion(true, 0x333333) {}.setRegistryName("hydrogenation_tinker", "heavy");
        public static final Potion FLOWER_SEA_ACTIVE = new Potion(false, 0xff88cc) {}.setRegistryName("hydrogenation_tinker", "flower_sea_active");
        public static final Potion FLOWER_SEA_COOL_DOWN = new Potion(false, 0x884466) {}.setRegistryName("hydrogenation_tinker", "flower_sea_cool_down");
        public static final Potion COSMOS_IMMUNE = new Potion(false, 0xffff00) {}.setRegistryName("hydrogenation_tinker", "cosmos_immune");
    }

    /**
     * The "type" of a step in a material file. The types queue themselves in
     * ModifyStep.Type.buffer, so this class is loaded before the buffer is cleared.
     */
    public static class ModifyStepTypes {
        /**
         * Each type pairs a step constructor reference with the id under which it is registered.
         */
        public static final ModifyStep.Type ADD_FLUID = new ModifyStep.Type(StepAddFluid::new, new ResourceLocation("hydrogenation_tinker", "add_fluid"));
        public static final ModifyStep.Type ADD_ITEM = new ModifyStep.Type(StepAddItem::new, new ResourceLocation("hydrogenation_tinker", "add_item"));
        public static final ModifyStep.Type SET_COLOR = new ModifyStep.Type(StepColorized::new, new ResourceLocation("hydrogenation_tinker", "set_color"));
        public static final ModifyStep.Type DELETE_TRAIT = new ModifyStep.Type(StepDeleteTrait::new, new ResourceLocation("hydrogenation_tinker", "delete_trait"));
        public static final ModifyStep.Type RESET_TRAIT = new ModifyStep.Type(StepResetTrait::new, new ResourceLocation("hydrogenation_tinker", "reset_trait"));
        public static final ModifyStep.Type ADD_TRAIT = new ModifyStep.Type(StepAddTrait::new, new ResourceLocation("hydrogenation_tinker", "add_trait"));
        public static final ModifyStep.Type ADD_STATE = new ModifyStep.Type(StepAddState::new, new ResourceLocation("hydrogenation_tinker", "add_state"));
        public static final ModifyStep.Type SET_CRAFT = new ModifyStep.Type(StepSetCraft::new, new ResourceLocation("hydrogenation_tinker", "set_craft"));
    }

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        proxy.pre_init();
        // Registering during preInit lets the @SubscribeEvent registry handlers below receive the
        // registry events that follow.
        MinecraftForge.EVENT_BUS.register(this);
        // Building the traits queues them; each is then registered by its identifier.
        load(Traits.class);
        // Because of the null checks, an identifier that is already taken is not added a second
        // time.
        for (ITrait trait : Traits.buffered_traits) {
            if (TinkerRegistry.getTrait(trait.getIdentifier()) == null)
                TinkerRegistry.addTrait(trait);
            // A trait that is also a modifier goes into the modifier registry under the same
            // identifier.
            if (trait instanceof IModifier && TinkerRegistry.getModifier(trait.getIdentifier()) == null)
                TinkerRegistry.registerModifier((IModifier) trait);
            // The && keeps the instanceof test, and its conarm type, from being evaluated when
            // conarm is absent.
            if (Loader.isModLoaded("conarm") && trait instanceof AbstractArmorTrait)
                ArmoryRegistry.addArmorTrait((AbstractArmorTrait) trait);
        }
        Traits.buffered_traits.clear();
        load(ModifyStepTypes.class);
        ModifyStep.Type.clearBuffer();
        // By the time these run, every type in ModifyStepTypes has been built and the buffer
        // cleared; the material stages then run in this fixed order.
        SupportMaterials.pre_init();
        MaterialLoader.read_part_types();
        MaterialLoader.loadDefaultConfig();
        MaterialLoader.pre_init();
        // The files have queued their fluids by now, and the fluid blocks come with the block event.
        FluidCustomMaterial.register();
        EntityRegister.onInit();
        // The channel is named after the mod id, and each message below gets its own
        // discriminator.
        network = NetworkRegistry.INSTANCE.newSimpleChannel("hydrogenation_tinker");
        // Discriminators 0 to 4 must stay unique and match on both sides. All five are handled on
        // the server side, so they travel from client to server.
        network.registerMessage(PacketKeyChange.Handler.class, PacketKeyChange.class, 0, Side.SERVER);
        network.registerMessage(PacketSwing.Handler.class, PacketSwing.class, 1, Side.SERVER);
        network.registerMessage(PacketForcedChangeResult.Handler.class, PacketForcedChangeResult.class, 2, Side.SERVER);
        network.registerMessage(PacketEnvironmentalSwing.Handler.class, PacketEnvironmentalSwing.class, 3, Side.SERVER);
        network.registerMessage(PacketFlowerSea.Handler.class, PacketFlowerSea.class, 4, Side.SERVER);
        // Their static blocks register their handlers.
        load(TweakModExtraTrait.class);
        // Conarm is loaded only when that mod is present, so its compat hooks exist only then.
        if (Loader.isModLoaded("conarm"))
            load(Conarm.class);
        // The tester setup runs only when the test flag in the config is on.
        if (HydrogenationConfig.test)
            Tester.pre_init();
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        proxy.init();
        // Second stage of material loading, after the proxy's init.
        MaterialLoader.init();
        // Id 0 edits the flexible field tool in the inventory slot given as x.
        NetworkRegistry.INSTANCE.registerGuiHandler(this, new IGuiHandler() {
            @Override
            public Object getServerGuiElement(int ID, EntityPlayer player, World world, int x, int y, int z) {
                // The server builds the container and the client builds the screen, both on the
                // stack in inventory slot x, so the open request must carry the same slot number
                // to each side. Any other id returns null on both sides.
                return ID == 0 ? new ContainerFlexibleField(player.field_71071_by.func_70301_a(x), player, x) : null;
            }

            @Override
            public Object getClientGuiElement(int ID, EntityPlayer player, World world, int x, int y, int z) {
                return ID == 0 ? new GuiFlexibleField(player, player.field_71071_by.func_70301_a(x), x) : null;
            }
        });
    }

    @Mod.EventHandler
    public void postInit(FMLPostInitializationEvent event) {
        proxy.post_init();
        // Third stage of material loading, after the proxy's post-init.
        MaterialLoader.post_init();
        // Vanilla keeps the bad-effect flag in a final field with no setter.
        for (String name : HydrogenationConfig.debuff_note) {
            // A name without a namespace resolves under minecraft; for example "poison" is looked
            // up as minecraft:poison.
            Potion potion = ForgeRegistries.POTIONS.getValue(new ResourceLocation(name));
            if (potion != null)
                Utils.forcedSet(potion, Potion.class, "field_76418_K", true);
            else
                LOGGER.warn("[HydrogenationTiC]Potion {} in debuff_note doesn't exist.", name);
        }
    }

    @Mod.EventHandler
    public void loadComplete(FMLLoadCompleteEvent event) {
        // The POST_INIT trait changes reach the registry first, so the extra-trait modifiers that
        // start rebuilds carry them.
        StepChangeTrait.applyAll();
        // Final stage of material loading, run after every earlier stage.
        MaterialLoader.start();
    }

    @Mod.EventHandler
    public void serverStarting(FMLServerStartingEvent event) {
        // Both commands are registered each time a server starts, including an integrated one.
        event.registerServerCommand(new CommandReload());
        event.registerServerCommand(new CommandServerName());
    }

    @SubscribeEvent
    public void onRegisterBlocks(RegistryEvent.Register<Block> event) {
        event.getRegistry().register(Blocks.blockShinning);
        GameRegistry.registerTileEntity(TileEntityShinning.class, new ResourceLocation("hydrogenation_tinker", "shinning"));
        // The proxy's block hook runs after the mod's own block and tile entity are registered.
        proxy.onRegisterBlocks(event);
    }

    @SubscribeEvent
    public void onRegisterItems(RegistryEvent.Register<Item> event) {
        // ItemRegister adds the mod's items.
        ItemRegister.addItems(event);
    }

    @SubscribeEvent
    public void onRegisterPotions(RegistryEvent.Register<Potion> event) {
        // All five potions from Potions are registered together in this single event.
        event.getRegistry().registerAll(Potions.GAIA_LINK, Potions.HEAVY, Potions.FLOWER_SEA_ACTIVE, Potions.FLOWER_SEA_COOL_DOWN, Potions.COSMOS_IMMUNE);
    }

    /**
     * Class.forName with initialize set to true runs the class's static initialisers the first
     * time, which builds its static fields; calling it on a class that is already initialised does
     * nothing more.
     */
    private static void load(Class<?> clazz) {
        try {
            Class.forName(clazz.getName(), true, clazz.getClassLoader());
        } catch (ClassNotFoundException e) {
            // The failure is only logged and startup carries on, so anything the class would have
            // queued is simply missing.
            LOGGER.error("[HydrogenationTiC]Class {} cannot be loaded.", clazz.getName());
        }
    }
}
