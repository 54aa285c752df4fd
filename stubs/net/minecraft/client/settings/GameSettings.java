// Stand-in for Minecraft 1.12.2's GameSettings: the hotbar keys and the GUI scale (0 = automatic).
package net.minecraft.client.settings;

public class GameSettings {
    public KeyBinding[] field_151456_ac = new KeyBinding[9];
    public int guiScale;

    public GameSettings() {
        for (int i = 0; i < 9; i++) field_151456_ac[i] = new KeyBinding("key.hotbar." + (i + 1), 2 + i, "key.categories.inventory");
    }
}
