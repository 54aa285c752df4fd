// Stand-in for Minecraft 1.12.2's CommandException: a command failure whose message is replied to the sender.
package net.minecraft.command;

public class CommandException extends Exception {
    public CommandException(String message, Object... args) {
        super(args.length == 0 ? message : String.format(message.replace("%d", "%s"), args));
    }
}
