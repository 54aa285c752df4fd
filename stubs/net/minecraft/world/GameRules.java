// Stand-in for Minecraft 1.12.2's GameRules: named rules with the game's defaults.
package net.minecraft.world;

import java.util.HashMap;
import java.util.Map;

public class GameRules {
    private final Map<String, String> rules = new HashMap<>();

    public GameRules() {
        for (String on : new String[]{"doFireTick", "mobGriefing", "doMobSpawning", "doMobLoot", "doTileDrops", "doEntityDrops",
                "naturalRegeneration", "doDaylightCycle", "showDeathMessages", "sendCommandFeedback", "doWeatherCycle"})
            rules.put(on, "true");
        rules.put("keepInventory", "false");
    }

    public boolean func_82766_b(String name) { return "true".equals(rules.get(name)); }

    // Host: sets (or adds) a rule, as /gamerule does.
    public void setRule(String name, String value) { rules.put(name, value); }
}
