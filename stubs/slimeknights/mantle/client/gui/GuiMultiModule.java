// Stand-in for Mantle's GuiMultiModule: a container screen made of modules, drawn from its corner.
package slimeknights.mantle.client.gui;

import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.inventory.Container;

public abstract class GuiMultiModule extends GuiContainer {
    public int cornerX;
    public int cornerY;

    public GuiMultiModule(Container container) {
        super(container);
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        cornerX = field_147003_i;
        cornerY = field_147009_r;
    }
}
