/*
 * Client-side tests against a mod loaded once with test mode on and one material file. They check
 * the manual's pages, the slime shield bar, fluid models and textures, tool station positions and
 * entity renderers, and the far_seek zoom. The material file defines hytic_fl, which the manual
 * and fluid tests look up by name. Tests that need a player make one through me, which also
 * installs it as Minecraft's current player so client code sees it.
 */
package threshold.hydrogenation_tinker.client;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.model.ModelFluid;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.client.model.ModelLoaderRegistry;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidRegistry;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import slimeknights.mantle.client.book.data.PageData;
import slimeknights.mantle.client.book.data.SectionData;
import slimeknights.mantle.client.book.data.content.ContentError;
import slimeknights.mantle.client.book.data.content.ContentText;
import slimeknights.tconstruct.library.TinkerRegistryClient;
import slimeknights.tconstruct.library.book.TinkerBook;
import slimeknights.tconstruct.library.book.content.ContentListing;
import slimeknights.tconstruct.library.book.content.ContentPageIconList;
import slimeknights.tconstruct.library.book.content.ContentTool;
import slimeknights.tconstruct.library.utils.TinkerUtil;

import threshold.hydrogenation_tinker.Entity.*;
import threshold.hydrogenation_tinker.Hydrogenation_tinker.Items;
import threshold.hydrogenation_tinker.Hydrogenation_tinker.Traits;
import threshold.hydrogenation_tinker.Keys;
import threshold.hydrogenation_tinker.TestHost;
import threshold.hydrogenation_tinker.book.SpecialMaterial;
import threshold.hydrogenation_tinker.traits.TraitOverSlime;

class ClientTest {
    static final Minecraft MC = Minecraft.func_71410_x();

    @BeforeAll
    static void load() {
        // test=true makes hytic_test available to the sword tests. The file's add_fluid step
        // registers the hytic_fl fluid with still and flow textures, and its add_trait step gives
        // the new material a potion trait on the head.
        TestHost.load(true, Arrays.asList("test=true"), "fl.json", "{\"hytic_fl\":{\"new_material\":true,\"steps\":["
                + "{\"type\":\"add_fluid\",\"fluid_name\":\"hytic_fl\",\"new\":true,\"color\":\"ff8800\","
                + "\"still_location\":\"hydrogenation_tinker:blocks/fl_still\",\"flow_location\":\"hydrogenation_tinker:blocks/fl_flow\"},"
                + "{\"type\":\"add_trait\",\"part\":\"head\",\"traits\":[{\"identifier\":\"hytic_potion_energy\",\"id\":\"minecraft:speed\",\"length\":9,\"level\":1}]}]}}");
    }

    /**
     * Spawns a fresh client player at 0, 64, 0 holding the stack in the main hand, replacing any
     * player left by an earlier test.
     */
    static EntityPlayerSP me(ItemStack held) {
        EntityPlayerSP p = new EntityPlayerSP(TestHost.world(), "me");
        p.func_70107_b(0, 64, 0);
        TestHost.world().func_72838_d(p);
        p.func_184611_a(EnumHand.MAIN_HAND, held);
        return MC.field_71439_g = p;
    }

    static Object content(ContentListing l, int i) {
        return l.entryPages.get(i).content;
    }

    @Test
    void manual() {
        TinkerBook.INSTANCE.load();
        SectionData s = TinkerBook.INSTANCE.findSection("hydrogenation_tinker");
        // Every page of the mod's section must load; the page's data path is the failure message,
        // so it names the broken page.
        for (PageData p : s.pages) assertFalse(p.content instanceof ContentError, p.data);
        ContentListing menu = (ContentListing) s.pages.get(0).content;
        // Three entries: the title text page, the icon list of materials with special traits, and
        // the tweak listing.
        assertEquals(3, menu.entryPages.size());
        assertEquals("Hydrogenation Tinker", ((ContentText) content(menu, 0)).title);
        PageData special = ((ContentPageIconList) content(menu, 1)).links.get(0);
        // The first special-material link is the page for hytic_fl from the loaded file.
        assertEquals("hytic_fl", ((SpecialMaterial.MaterialPageWithSpecialTrait) special.content).material.getIdentifier());
        ContentListing tweak = (ContentListing) content(menu, 2);
        // Six tweak pages, the fourth loaded from over_slime.json.
        assertEquals(6, tweak.entryPages.size());
        assertEquals("tweak/over_slime.json", tweak.entryPages.get(3).data);
        SectionData tools = TinkerBook.INSTANCE.findSection("tools");
        ContentListing list = (ContentListing) tools.pages.get(0).content;
        // The energy stick is the last entry of the tools section.
        assertSame(Items.energy_stick, ((ContentTool) content(list, list.entryPages.size() - 1)).getTool());
    }

    @Test
    void slimeBars() {
        ItemStack sword = TestHost.sword("hytic_test");
        me(sword);
        // The render manager's texture manager records the last bound texture, which is how the
        // test sees whether the bar was drawn.
        TextureManager tm = MC.func_175598_ae().field_78724_e;
        NBTTagCompound tag = TinkerUtil.getModifierTag(sword, Traits.slimeShield.identifier);
        // Points the shield bar at a custom image so the binding check can recognise it.
        tag.func_74778_a(TraitOverSlime.SHIELD_IMAGE_KEY, "hydrogenation_tinker:textures/bar.png");
        TraitOverSlime.setShield(sword, TraitOverSlime.getShieldLimit(sword));
        // Clears the binding so a leftover texture can't pass the first check.
        tm.func_110577_a(null);
        RenderGameOverlayEvent.Post hotbar = new RenderGameOverlayEvent.Post(new RenderGameOverlayEvent(0, null), RenderGameOverlayEvent.ElementType.HOTBAR);
        // With the shield at its limit, posting the hotbar overlay event binds nothing.
        MinecraftForge.EVENT_BUS.post(hotbar);
        assertNull(tm.getBound());
        // Below the limit the bar is drawn, binding the custom image.
        TraitOverSlime.setShield(sword, 1);
        MinecraftForge.EVENT_BUS.post(hotbar);
        assertEquals(new ResourceLocation("hydrogenation_tinker:textures/bar.png"), tm.getBound());
    }

    @Test
    void fluidModelAndTextures() throws Exception {
        Fluid fluid = FluidRegistry.getFluid("hytic_fl");
        ModelResourceLocation at = new ModelResourceLocation("hydrogenation_tinker:hytic_fl", "hytic_fluid");
        // The hytic_fluid variant of the fluid's name loads a fluid model tied to that very Fluid.
        assertSame(fluid, ((ModelFluid) ModelLoader.getLoadedModels().get(at)).getFluid());
        Map<String, ?> sprites = MC.getTextureMap().getSprites();
        assertTrue(sprites.containsKey("hydrogenation_tinker:blocks/fl_still") && sprites.containsKey("hydrogenation_tinker:blocks/fl_flow"));
        // A name with no registered fluid falls back to the lava model.
        assertSame(ModelFluid.LAVA, ModelLoaderRegistry.getModel(new ModelResourceLocation("hydrogenation_tinker:none", "hytic_fluid")));
        // A plain location without the hytic_fluid variant yields no model.
        assertNull(ModelLoaderRegistry.getModel(new ResourceLocation("hydrogenation_tinker:hytic_fl")));
    }

    @Test
    void toolStationAndRenderers() {
        // The tool station needs one slot position for each part the energy stick is built from.
        assertEquals(Items.energy_stick.getRequiredComponents().size(), TinkerRegistryClient.getToolBuildInfoForTool(Items.energy_stick).positions.size());
        RenderManager rm = MC.func_175598_ae();
        assertTrue(rm.entityRenderMap.keySet().containsAll(Arrays.asList(EntityMarbleBlock.class, EntityEnhancedSword.class,
                EntitySlashInterweave.class, EntityWindSlash.class, EntitySlashNormal.class, EntityCosmosRay.class, EntityFlowerSeaRay.class)));
        // Rendering a marble block must bind its texture, seen through the last bound texture.
        rm.getRenderer(EntityMarbleBlock.class).func_76986_a(new EntityMarbleBlock(TestHost.world()), 0, 0, 0, 0, 0);
        assertEquals(new ResourceLocation("hydrogenation_tinker", "textures/entity/marble_block.png"), rm.field_78724_e.getBound());
    }

    @Test
    void farSeekZoom() {
        EntityPlayerSP p = me(TestHost.sword("hytic_test"));
        // mode 2, then the active key makes flexible_field (a usable field) the active one
        p.func_70095_a(true);
        p.rightClick(EnumHand.MAIN_HAND);
        p.rightClick(EnumHand.MAIN_HAND);
        p.func_70095_a(false);
        Keys.Active.setKeyDown(true);
        // One tick lets the pressed active key take effect.
        TestHost.tick(1);
        Keys.Active.setKeyDown(false);
        TestHost.tick(40); // its switch cooldown
        // With flexible_field active, a plain right click starts using the sword and so starts the
        // zoom.
        p.rightClick(EnumHand.MAIN_HAND);
        TestHost.tick(1);
        // The first tick of use already narrows the field of view below 1.
        float first = p.getFovModifier();
        TestHost.tick(5);
        // Five more ticks narrow it further, so the zoom grows while use lasts.
        assertTrue(first < 1 && p.getFovModifier() < first, first + " " + p.getFovModifier());
        // Stopping use ends the zoom, and after the next tick the field of view is back to 1.
        p.stopUsing();
        TestHost.tick(1);
        assertEquals(1f, p.getFovModifier());
    }
}
