// Stand-in for Minecraft 1.12.2's MinecraftServer: its world, scheduled tasks and the command registry with dispatch.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import net.minecraft.command.CommandException;
import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.Entity;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;

public class MinecraftServer implements ICommandSender {
    private static List<String> replies;
    private final Map<String, ICommand> commands = new LinkedHashMap<>();
    private final World world;

    public MinecraftServer() {
        world = new World(false);
        world.setServer(this);
    }

    // Host: the server's world.
    public World getWorld() { return world; }

    // Host: ticks the server's world once.
    public void tick() { world.tick(); }

    public ListenableFuture<Object> func_152344_a(Runnable task) {
        task.run();
        return Futures.immediateFuture(null);
    }

    // Host: the registered commands by name.
    public Map<String, ICommand> getCommands() { return commands; }

    public void registerCommand(ICommand command) { commands.put(command.func_71517_b(), command); }

    // Host: runs one command line (leading slash optional) for the sender; returns the replies it got, one a line.
    public String executeCommand(ICommandSender sender, String line) {
        List<String> outer = replies;
        List<String> mine = new ArrayList<>();
        replies = mine;
        try {
            String[] parts = line.trim().replaceFirst("^/", "").split(" +");
            ICommand command = commands.get(parts[0]);
            if (command == null) {
                reply("Unknown command. Try /help for a list of commands");
            } else if (!command.func_184882_a(this, sender)) {
                reply("You do not have permission to use this command");
            } else {
                try {
                    command.func_184881_a(this, sender, Arrays.copyOfRange(parts, 1, parts.length));
                } catch (CommandException e) {
                    reply(e.getMessage());
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    reply("An unknown error occurred while attempting to perform this command");
                }
            }
        } finally {
            replies = outer;
        }
        return String.join("\n", mine);
    }

    // Host: a message sent while a command runs is one of its replies; returns false outside commands.
    public static boolean reply(ITextComponent component) { return reply(component.func_150260_c()); }

    private static boolean reply(String text) {
        if (replies != null) replies.add(text);
        return replies != null;
    }

    @Override
    public String func_70005_c_() { return "Server"; }

    @Override
    public void func_145747_a(ITextComponent component) {
        if (!reply(component)) System.out.println(component.func_150260_c());
    }

    @Override
    public boolean func_70003_b(int permLevel, String commandName) { return true; }

    @Override
    public World func_130014_f_() { return world; }

    @Override
    public Entity func_174793_f() { return null; }

    @Override
    public MinecraftServer func_184102_h() { return this; }
}
