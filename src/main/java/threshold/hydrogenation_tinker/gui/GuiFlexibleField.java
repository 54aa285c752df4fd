/*
 * Client screen for ContainerFlexibleField, built with the same tool, player and lock and drawn
 * with the hopper texture. It centres itself on open, clears its buttons, turns keyboard repeat on
 * while open and off on close, and drops the hotbar key bound to the locked slot, so that slot's
 * stack cannot be swapped by number key.
 */
package threshold.hydrogenation_tinker.gui;

import java.io.IOException;

import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

public class GuiFlexibleField extends GuiContainer {
    private final ResourceLocation texture = new ResourceLocation("textures/gui/container/hopper.png");
    /**
     * Hotbar index of the locked slot, or -1 for none.
     */
    int lock;

    public GuiFlexibleField(EntityPlayer player,ItemStack tool)
    {
        this(player,tool,-1);
    }
    public GuiFlexibleField(EntityPlayer player,ItemStack tool,int lock)
    {
        super(new ContainerFlexibleField(tool,player,lock));
        this.lock=lock;
    }

    public int getBackgroundWidth()
    {
        return 176;
    }

    public int getBackgroundHeight()
    {
        return 166;
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();

        //center the gui on screen
        field_147003_i = (field_146294_l - getBackgroundWidth()) / 2;
        field_147009_r = (field_146295_m - getBackgroundHeight()) / 2;

        Keyboard.enableRepeatEvents(true);
        //remove all buttons
        field_146292_n.clear();
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        this.func_146276_q_();
        super.func_73863_a(mouseX, mouseY, partialTicks);
        this.func_191948_b(mouseX, mouseY);
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        //draw default background
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        field_146297_k.field_71446_o.func_110577_a(texture);
        // Recomputed from field_146999_f and field_147000_g rather than from getBackgroundWidth
        // and getBackgroundHeight.
        int left = (field_146294_l - field_146999_f) / 2;
        int top = (field_146295_m - field_147000_g) / 2;
        this.func_73729_b(left, top, 0, 0, field_146999_f, field_147000_g);
        this.field_73735_i = 100.0F;
    }

    protected void func_146979_b(int mouseX, int mouseY) {
    }

    @Override
    public void func_73876_c() {
        super.func_73876_c();

    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        super.func_73864_a(mouseX, mouseY, mouseButton);
    }

    /**
     * A negative lock, or one beyond the hotbar key array, disables the check; otherwise a key
     * matching that slot's binding never reaches the default handling.
     */
    @Override
    protected void func_73869_a(char typedChar, int keyCode) throws IOException {
        //ignore the hotbar key of the locked slot
        if(
                lock >= 0 && lock < field_146297_k.field_71474_y.field_151456_ac.length &&
                field_146297_k.field_71474_y.field_151456_ac[lock].isActiveAndMatches(keyCode)
        )
            return;
        super.func_73869_a(typedChar, keyCode);

    }

    /**
     * Splits text on "||" and draws each piece 10 pixels below the one before; for example, "a||b"
     * at y0 = 5 draws a at 5 and b at 15, and null draws nothing.
     */
    protected void draw_text(String text, int x, int y0, int color) {
        if (text == null) {
            return;
        }
        int y = y0;
        for (String line : text.split("\\|\\|")) {
            this.field_146289_q.func_78276_b(line, x, y, color);
            y += 10;
        }
    }

    @Override
    public void func_146281_b() {
        super.func_146281_b();
        // Undoes the enableRepeatEvents(true) from func_73866_w_.
        Keyboard.enableRepeatEvents(false);
    }
}
