// Stand-in for Forge 1.12.2's FMLPreInitializationEvent: the first lifecycle event, with the config folder.
package net.minecraftforge.fml.common.event;

import java.io.File;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class FMLPreInitializationEvent {
    private final File configDir;
    private final String modId;

    public FMLPreInitializationEvent(File configDir, String modId) {
        this.configDir = configDir;
        this.modId = modId;
    }

    public File getModConfigurationDirectory() {
        return configDir;
    }

    public File getSuggestedConfigurationFile() {
        return new File(configDir, modId + ".cfg");
    }

    public Logger getModLog() {
        return LogManager.getLogger(modId);
    }
}
