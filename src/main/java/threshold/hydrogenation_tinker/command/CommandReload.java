/*
 * Adds a /reloadTrait command that rebuilds the mod's material and trait data at runtime. It
 * clears MaterialSaver, calls TraitSaver.back, re-reads the hydrogenation_tinker config,
 * hot-reloads materials while reporting to the sender, then resets and reloads the TinkerBook.
 */
package threshold.hydrogenation_tinker.command;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.common.config.Config;
import net.minecraftforge.common.config.ConfigManager;

import slimeknights.tconstruct.library.book.TinkerBook;

import threshold.hydrogenation_tinker.materials.MaterialLoader;
import threshold.hydrogenation_tinker.materials.MaterialSaver;
import threshold.hydrogenation_tinker.materials.TraitSaver;

@ParametersAreNonnullByDefault
public class CommandReload extends CommandBase {
    @Override
    public String func_71517_b() {
        return "reloadTrait";
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "/reloadTrait";
    }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
        MaterialSaver.reset();
        TraitSaver.back();
        // The config is synced before the hot reload so the loader runs with the freshly read
        // values. The book is rebuilt last, after the materials.
        ConfigManager.sync("hydrogenation_tinker", Config.Type.INSTANCE);
        MaterialLoader.hotReload(sender);
        TinkerBook.INSTANCE.reset();
        TinkerBook.INSTANCE.load();
    }
}
