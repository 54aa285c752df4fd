// Stand-in for Minecraft 1.12.2's KeyBinding: a named key whose pressed state the host sets.
package net.minecraft.client.settings;

public class KeyBinding {
    private final String description;
    private final String category;
    private final int keyCode;
    private boolean pressed;

    public KeyBinding(String description, int keyCode, String category) {
        this.description = description;
        this.keyCode = keyCode;
        this.category = category;
    }

    public boolean func_151470_d() { return pressed; }

    public boolean isActiveAndMatches(int keyCode) { return keyCode != 0 && keyCode == this.keyCode; }

    // Host: presses or releases the key.
    public void setKeyDown(boolean down) { pressed = down; }

}
