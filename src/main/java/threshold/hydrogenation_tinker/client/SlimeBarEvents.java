/*
 * Draws a thin shield bar over the hotbar overlay and over the slots of open container screens,
 * for slimeShield stacks whose shield is below its limit. Both handlers apply the same qualifying
 * test and compute the fill fraction shield/limit. They set up GL state, call renderSlimeBar for
 * each qualifying stack through the shared Tessellator buffer, then restore the state.
 * renderSlimeBar relies on that setup: each quad it begins is drawn at once, and it switches
 * texturing on only around its textured path.
 */
package threshold.hydrogenation_tinker.client;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.opengl.GL11;

import slimeknights.mantle.client.gui.GuiMultiModule;

import threshold.hydrogenation_tinker.Hydrogenation_tinker;
import threshold.hydrogenation_tinker.traits.TraitOverSlime;
import threshold.hydrogenation_tinker.utils.Utils;

@SideOnly(Side.CLIENT)
public class SlimeBarEvents {
    /**
     * Draws relative to a slot origin (x, y). The first quad is an optional black backing strip,
     * 13 wide and 2 tall, at rows 13 to 15. The second is a 1-pixel fill at row 13 whose width is
     * 13*length. Callers pass shield/limit, which is below 1.
     */
    public static void renderSlimeBar(BufferBuilder builder, int x, int y, double length, int color, @Nullable ResourceLocation location, boolean draw_durability) {
        int red, green, blue;
        red = 0;
        green = 0;
        blue = 0;
        // Callers pass true only when the item's own durability bar is hidden.
        if (draw_durability) {
            builder.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181706_f);
            builder.func_181662_b(x + 2, y + 13, 0).func_181669_b(red, green, blue, 255).func_181675_d();
            builder.func_181662_b(x + 2, y + 15, 0).func_181669_b(red, green, blue, 255).func_181675_d();
            builder.func_181662_b(x + 15, y + 15, 0).func_181669_b(red, green, blue, 255).func_181675_d();
            builder.func_181662_b(x + 15, y + 13, 0).func_181669_b(red, green, blue, 255).func_181675_d();
            Tessellator.func_178181_a().func_78381_a();
        }
        // Unpacks 0xRRGGBB, and alpha is always 255, so any high byte of color is ignored.
        // Example: 0x55AA33 gives 85, 170, 51.
        red = (color >> 16) & 0xff;
        green = (color >> 8) & 0xff;
        blue = color & 0xff;
        // With an image, the texture is sampled as a 32-by-32 sheet whose u and v are the pixel
        // offsets over 32. A fill of length 0.75 therefore spans u from 2/32 to 11.75/32, the same
        // region it covers on screen, tinted by color.
        if (location != null) {
            GlStateManager.func_179098_w();
            Minecraft.func_71410_x().func_175598_ae().field_78724_e.func_110577_a(location);
            builder.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181709_i);
            builder.func_181662_b(x + 2, y + 13, 0).func_187315_a(2d / 32d, 13d / 32d).func_181669_b(red, green, blue, 255).func_181675_d();
            builder.func_181662_b(x + 2, y + 14, 0).func_187315_a(2d / 32d, 14d / 32d).func_181669_b(red, green, blue, 255).func_181675_d();
            builder.func_181662_b(x + 2 + 13d * length, y + 14, 0).func_187315_a((2d + 13d * length) / 32d, 14d / 32d).func_181669_b(red, green, blue, 255).func_181675_d();
            builder.func_181662_b(x + 2 + 13d * length, y + 13, 0).func_187315_a((2d + 13d * length) / 32d, 13d / 32d).func_181669_b(red, green, blue, 255).func_181675_d();
            Tessellator.func_178181_a().func_78381_a();
            GlStateManager.func_179090_x();
        } else {
            builder.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181706_f);
            builder.func_181662_b(x + 2, y + 13, 0).func_181669_b(red, green, blue, 255).func_181675_d();
            builder.func_181662_b(x + 2, y + 14, 0).func_181669_b(red, green, blue, 255).func_181675_d();
            builder.func_181662_b(x + 2 + 13d * length, y + 14, 0).func_181669_b(red, green, blue, 255).func_181675_d();
            builder.func_181662_b(x + 2 + 13d * length, y + 13, 0).func_181669_b(red, green, blue, 255).func_181675_d();
            Tessellator.func_178181_a().func_78381_a();
        }

    }

    @SubscribeEvent
    public static void getBarInGame(RenderGameOverlayEvent.Post event) {
        if (event.getType() != RenderGameOverlayEvent.ElementType.HOTBAR) return;
        boolean contain = false;
        // A first pass over hotbar indices 0 to 8 checks whether any bar is needed, so frames
        // without one return before touching GL state.
        for (int i = 0; i < 9; i++) {
            ItemStack stack = Minecraft.func_71410_x().field_71439_g.field_71071_by.func_70301_a(i);
            // A stack qualifies when its trait level is positive and its shield is below a nonzero
            // limit, so a full shield shows no bar.
            if (Utils.getLevel(stack, Hydrogenation_tinker.Traits.slimeShield) > 0 && TraitOverSlime.getShieldLimit(stack) > TraitOverSlime.getShield(stack) && TraitOverSlime.getShieldLimit(stack) != 0) {
                contain = true;
            }
        }
        if (!contain) {
            return;
        }
        final ScaledResolution resolution = new ScaledResolution(Minecraft.func_71410_x());
        // x starts 108 left of the screen centre and gains 20 before each slot, so slot i sits at
        // centre-88+20i. On a 427-wide scaled screen, slot 0 is at 125. y is 19 above the bottom.
        int x = resolution.func_78326_a() / 2 - 108;
        int y = resolution.func_78328_b() - 19;
        GlStateManager.func_179091_B();
        GlStateManager.func_179147_l();
        GlStateManager.func_187428_a(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA, GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ZERO);
        GlStateManager.func_179094_E();
        GlStateManager.func_179140_f();
        GlStateManager.func_179097_i();
        GlStateManager.func_179090_x();
        GlStateManager.func_179084_k();
        Tessellator tessellator = Tessellator.func_178181_a();
        BufferBuilder builder = tessellator.func_178180_c();
        for (int i = 0; i < 9; i++) {
            ItemStack stack = Minecraft.func_71410_x().field_71439_g.field_71071_by.func_70301_a(i);
            x += 20;
            if (Utils.getLevel(stack, Hydrogenation_tinker.Traits.slimeShield) > 0 && TraitOverSlime.getShieldLimit(stack) > TraitOverSlime.getShield(stack) && TraitOverSlime.getShieldLimit(stack) != 0) {
                // Fraction of the shield filled: shield 30 of limit 40 gives 0.75, a bar 9.75
                // pixels wide.
                double length = ((double) TraitOverSlime.getShield(stack)) / ((double) TraitOverSlime.getShieldLimit(stack));
                renderSlimeBar(builder, x, y, length, TraitOverSlime.getShieldColor(stack), TraitOverSlime.getShieldImage(stack), !stack.func_77973_b().showDurabilityBar(stack));
            }
        }
        // Re-enables the states toggled before the loop and pops the matrix pushed there, so later
        // overlay drawing does not inherit them.
        GlStateManager.func_179147_l();
        GlStateManager.func_179098_w();
        GlStateManager.func_179145_e();
        GlStateManager.func_179126_j();
        GlStateManager.func_179121_F();
        RenderHelper.func_74518_a();
        GlStateManager.func_179101_C();
        GlStateManager.func_179084_k();
    }

    /**
     * Draws bars over every slot of any GuiContainer after the screen has rendered. Other screens
     * return before the matrix push, so push and pop stay paired.
     */
    @SubscribeEvent
    public static void getDurabilityBar(GuiScreenEvent.DrawScreenEvent.Post event) {
        if (!(event.getGui() instanceof GuiContainer)) {
            return;
        }
        GlStateManager.func_179094_E();
        if (event.getGui() instanceof GuiMultiModule) {
            GuiMultiModule gui = (GuiMultiModule) event.getGui();
            // Mantle multi-module screens place slots relative to cornerX and cornerY, while the x
            // and y below add getGuiLeft and getGuiTop. Translating by the difference lands each
            // bar on its slot.
            GlStateManager.func_179109_b(gui.cornerX - gui.getGuiLeft(), gui.cornerY - gui.getGuiTop(), 0);
        }
        GlStateManager.func_179140_f();
        GlStateManager.func_179097_i();
        GlStateManager.func_179090_x();
        GlStateManager.func_179084_k();
        Tessellator tessellator = Tessellator.func_178181_a();
        BufferBuilder builder = tessellator.func_178180_c();
        GuiContainer container = (GuiContainer) event.getGui();
        for (Slot slot : container.field_147002_h.field_75151_b) {
            int x = slot.field_75223_e + container.getGuiLeft();
            int y = slot.field_75221_f + container.getGuiTop();
            ItemStack stack = slot.func_75211_c();
            if (Utils.getLevel(stack, Hydrogenation_tinker.Traits.slimeShield) > 0 && TraitOverSlime.getShieldLimit(stack) > TraitOverSlime.getShield(stack) && TraitOverSlime.getShieldLimit(stack) != 0) {
                double length = ((double) TraitOverSlime.getShield(stack)) / ((double) TraitOverSlime.getShieldLimit(stack));
                renderSlimeBar(builder, x, y, length, TraitOverSlime.getShieldColor(stack), TraitOverSlime.getShieldImage(stack), !stack.func_77973_b().showDurabilityBar(stack));
            }
        }
        GlStateManager.func_179147_l();
        GlStateManager.func_179098_w();
        GlStateManager.func_179145_e();
        GlStateManager.func_179126_j();
        // Pops the matrix pushed at the start, which also drops the multi-module translation.
        GlStateManager.func_179121_F();
    }
}
