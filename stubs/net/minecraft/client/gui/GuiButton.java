// Stand-in for Minecraft 1.12.2's GuiButton: an entry of a screen's button list.
package net.minecraft.client.gui;

public class GuiButton extends Gui {
}
