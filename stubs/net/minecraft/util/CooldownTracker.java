// Stand-in for Minecraft 1.12.2's CooldownTracker: per-item cooldowns counted in player ticks.
package net.minecraft.util;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.item.Item;

public class CooldownTracker {
    private final Map<Item, int[]> cooldowns = new HashMap<>();
    private int ticks;

    public boolean func_185141_a(Item item) { return func_185143_a(item, 0.0F) > 0.0F; }

    public float func_185143_a(Item item, float partialTicks) {
        int[] c = cooldowns.get(item);
        if (c == null) return 0.0F;
        return Math.max(0.0F, Math.min(1.0F, (c[1] - (ticks + partialTicks)) / (float) (c[1] - c[0])));
    }

    public void func_185145_a(Item item, int duration) { cooldowns.put(item, new int[]{ticks, ticks + duration}); }

    // Host: one tick; ended cooldowns are dropped.
    public void tick() {
        ticks++;
        cooldowns.values().removeIf(c -> c[1] <= ticks);
    }
}
