// Stand-in for Minecraft 1.12.2's GuiContainer: a container screen's layout, hotbar-key swaps and closing (drawing does nothing).
package net.minecraft.client.gui.inventory;

import java.io.IOException;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.inventory.ClickType;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;

public abstract class GuiContainer extends GuiScreen {
    protected int field_146999_f = 176;
    protected int field_147000_g = 166;
    public Container field_147002_h;
    protected int field_147003_i;
    protected int field_147009_r;
    // Host: the slot under the mouse, which hotbar keys swap with.
    public Slot hoveredSlot;

    public GuiContainer(Container container) {
        this.field_147002_h = container;
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        if (field_146297_k.field_71439_g != null) field_146297_k.field_71439_g.field_71070_bA = field_147002_h;
        field_147003_i = (field_146294_l - field_146999_f) / 2;
        field_147009_r = (field_146295_m - field_147000_g) / 2;
    }

    protected abstract void func_146976_a(float partialTicks, int mouseX, int mouseY);

    protected void func_146979_b(int mouseX, int mouseY) {
    }

    protected void func_191948_b(int mouseX, int mouseY) {
    }

    @Override
    protected void func_73869_a(char typedChar, int keyCode) throws IOException {
        super.func_73869_a(typedChar, keyCode);
        // Unlike Minecraft, the swap does not require an empty held stack and calls the
        // container's slot click directly instead of going through the player controller.
        if (hoveredSlot == null || field_146297_k.field_71439_g == null) return;
        for (int i = 0; i < 9; i++) {
            if (field_146297_k.field_71474_y.field_151456_ac[i].isActiveAndMatches(keyCode)) {
                field_147002_h.func_184996_a(hoveredSlot.field_75222_d, i, ClickType.SWAP, field_146297_k.field_71439_g);
                return;
            }
        }
    }

    @Override
    public void func_146281_b() {
        if (field_146297_k.field_71439_g != null) field_147002_h.func_75134_a(field_146297_k.field_71439_g);
    }

    public int getGuiLeft() { return field_147003_i; }

    public int getGuiTop() { return field_147009_r; }
}
