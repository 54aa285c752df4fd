// Stand-in for Minecraft 1.12.2's GuiScreen: size, buttons, key handling and the Forge input events (drawing does nothing).
package net.minecraft.client.gui;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.common.MinecraftForge;

public class GuiScreen extends Gui {
    public Minecraft field_146297_k;
    public int field_146294_l;
    public int field_146295_m;
    protected List<GuiButton> field_146292_n = new ArrayList<>();
    protected FontRenderer field_146289_q;

    // Host: what Minecraft does when it shows the screen (setWorldAndResolution).
    public void setWorldAndResolution(Minecraft mc, int width, int height) {
        field_146297_k = mc;
        field_146289_q = new FontRenderer();
        field_146294_l = width;
        field_146295_m = height;
        field_146292_n.clear();
        func_73866_w_();
    }

    public void func_73866_w_() {
    }

    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
    }

    public void func_146276_q_() {
    }

    public void func_73876_c() {
    }

    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
    }

    protected void func_73869_a(char typedChar, int keyCode) throws IOException {
        if (keyCode == 1) field_146297_k.func_147108_a(null);
    }

    public void func_146281_b() {
    }

    // Host: one mouse click as Forge delivers it (MouseInputEvent.Pre, the click unless cancelled, Post).
    public void mouseInput(int mouseX, int mouseY, int mouseButton) throws IOException {
        if (MinecraftForge.EVENT_BUS.post(new GuiScreenEvent.MouseInputEvent.Pre(this))) return;
        func_73864_a(mouseX, mouseY, mouseButton);
        if (field_146297_k.currentScreen == this) MinecraftForge.EVENT_BUS.post(new GuiScreenEvent.MouseInputEvent.Post(this));
    }

    // Host: one key press as Forge delivers it (KeyboardInputEvent.Pre, the key unless cancelled, Post).
    public void keyboardInput(char typedChar, int keyCode) throws IOException {
        if (MinecraftForge.EVENT_BUS.post(new GuiScreenEvent.KeyboardInputEvent.Pre(this))) return;
        func_73869_a(typedChar, keyCode);
        if (field_146297_k.currentScreen == this) MinecraftForge.EVENT_BUS.post(new GuiScreenEvent.KeyboardInputEvent.Post(this));
    }

    // Host: one frame as Forge draws it (DrawScreenEvent.Pre, the screen unless cancelled, Post).
    public void drawFrame(int mouseX, int mouseY, float partialTicks) {
        if (MinecraftForge.EVENT_BUS.post(new GuiScreenEvent.DrawScreenEvent.Pre(this, mouseX, mouseY, partialTicks))) return;
        func_73863_a(mouseX, mouseY, partialTicks);
        MinecraftForge.EVENT_BUS.post(new GuiScreenEvent.DrawScreenEvent.Post(this, mouseX, mouseY, partialTicks));
    }
}
