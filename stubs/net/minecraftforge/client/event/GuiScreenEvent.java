// Stand-in for Forge 1.12.2's GuiScreenEvent: drawing and input events of the open screen.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.GuiScreen;
import net.minecraftforge.fml.common.eventhandler.Cancelable;
import net.minecraftforge.fml.common.eventhandler.Event;

public class GuiScreenEvent extends Event {
    private final GuiScreen gui;

    public GuiScreenEvent(GuiScreen gui) { this.gui = gui; }

    public GuiScreen getGui() { return gui; }

    public static class DrawScreenEvent extends GuiScreenEvent {
        /**
         * The mouse position and partial ticks are dropped here, while Forge's DrawScreenEvent
         * keeps them and returns them from getMouseX, getMouseY and getRenderPartialTicks.
         */
        public DrawScreenEvent(GuiScreen gui, int mouseX, int mouseY, float renderPartialTicks) {
            super(gui);
        }

        @Cancelable
        public static class Pre extends DrawScreenEvent {
            public Pre(GuiScreen gui, int mouseX, int mouseY, float renderPartialTicks) { super(gui, mouseX, mouseY, renderPartialTicks); }
        }

        public static class Post extends DrawScreenEvent {
            public Post(GuiScreen gui, int mouseX, int mouseY, float renderPartialTicks) { super(gui, mouseX, mouseY, renderPartialTicks); }
        }
    }

    public static class MouseInputEvent extends GuiScreenEvent {
        public MouseInputEvent(GuiScreen gui) { super(gui); }

        @Cancelable
        public static class Pre extends MouseInputEvent {
            public Pre(GuiScreen gui) { super(gui); }
        }

        @Cancelable
        public static class Post extends MouseInputEvent {
            public Post(GuiScreen gui) { super(gui); }
        }
    }

    public static class KeyboardInputEvent extends GuiScreenEvent {
        public KeyboardInputEvent(GuiScreen gui) { super(gui); }

        @Cancelable
        public static class Pre extends KeyboardInputEvent {
            public Pre(GuiScreen gui) { super(gui); }
        }

        @Cancelable
        public static class Post extends KeyboardInputEvent {
            public Post(GuiScreen gui) { super(gui); }
        }
    }
}
