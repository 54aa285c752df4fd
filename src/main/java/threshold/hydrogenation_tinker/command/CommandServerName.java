/*
 * Adds an /ItemServerName command. To a living-entity sender it reports the name string of the
 * held stack, then the extra-trait modifiers tied to nether star. Other senders get no reply.
 */
package threshold.hydrogenation_tinker.command;

import java.util.stream.Collectors;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.TextComponentString;

import slimeknights.tconstruct.library.materials.Material;
import slimeknights.tconstruct.tools.TinkerModifiers;
import slimeknights.tconstruct.tools.modifiers.ModExtraTrait;

import threshold.hydrogenation_tinker.utils.Utils;

@ParametersAreNonnullByDefault
public class CommandServerName extends CommandBase {
    @Override
    public String func_71517_b() {
        return "ItemServerName";
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "/ItemServerName";
    }

    /**
     * Overridden to return 0, whereas CommandReload keeps the inherited permission level.
     */
    @Override
    public int func_82362_a() {
        return 0;
    }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
        if (sender instanceof EntityLivingBase) {
            EntityLivingBase user = (EntityLivingBase) sender;
            sender.func_145747_a(new TextComponentString(user.func_184614_ca().func_82833_r()));
            // Keeps the entries of TinkerModifiers.extraTraitMods whose material field, read by
            // name through Utils.forcedGet, has identifier nether_star. It joins their toString
            // forms with semicolons, so with no match the message is an empty string.
            sender.func_145747_a(new TextComponentString(TinkerModifiers.extraTraitMods
                    .stream()
                    .filter(modifier -> {
                        Material material = (Material) Utils.forcedGet(modifier, ModExtraTrait.class, "material");
                        // A modifier whose field yields null is dropped rather than reaching
                        // getIdentifier.
                        if (material == null) {
                            return false;
                        }
                        return material.getIdentifier().equals("nether_star");
                    })
                    .map(Object::toString).collect(Collectors.joining(";"))));
        }
    }
}
