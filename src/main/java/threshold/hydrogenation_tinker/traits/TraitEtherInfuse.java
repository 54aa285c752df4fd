/*
 * Adds a bonus drop to mob kills. When a player kills a non-player living mob on the server while
 * holding a tool with this trait in the main hand, there is about a one-in-ten chance that one
 * extra item is appended to the event's drop list. The item is chosen by HydrogenationConfig's
 * Ether_nugget_id, which is first looked up as a plain item name and otherwise read as a name and
 * a metadata value separated by '#'. Any failed lookup or parse ends the handler with no extra
 * drop.
 */
package threshold.hydrogenation_tinker.traits;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import slimeknights.tconstruct.library.utils.TagUtil;
import slimeknights.tconstruct.library.utils.TinkerUtil;

import threshold.hydrogenation_tinker.HydrogenationConfig;
import threshold.hydrogenation_tinker.utils.TraitAutoRegister;

public class TraitEtherInfuse extends TraitAutoRegister
{
    public TraitEtherInfuse()
    {
        super("ether_infuse", 0x63bd74);
        // Registering the instance on the Forge bus is what lets onMobDrops receive
        // LivingDropsEvent.
        MinecraftForge.EVENT_BUS.register(this);
    }
    
    @SubscribeEvent
    public void onMobDrops(LivingDropsEvent event)
    {
        // An empty drop list ends the handler, so a mob that drops nothing never gets the bonus
        // item.
        if (event.getDrops().size() <= 0)return;
        World world = event.getEntity().func_130014_f_();
        // The entity the damage source credits with the kill must be a player; other killers add
        // nothing.
        if (event.getSource().func_76346_g() instanceof EntityPlayer)
        {
            EntityPlayer entityPlayer = (EntityPlayer) event.getSource().func_76346_g();
            // Runs only on the server, and never for player deaths.
            if (!world.field_72995_K &&event.getEntity() instanceof EntityLiving&&
                    !(event.getEntity() instanceof EntityPlayer))
            {
                // The trait is read from whatever the killer holds in the main hand when the drops
                // are built.
                NBTTagCompound tagCompound = TagUtil.getTagSafe(entityPlayer.func_184614_ca());
                if (TinkerUtil.hasTrait(tagCompound, identifier))
                {
                    // Math.random() lies in [0,1), so the handler continues only for values up to
                    // 0.1, about 10% of kills.
                    if (Math.random() > 0.1)return;
                    ItemStack itemStack = null;
                    Item item = Item.func_111206_d(HydrogenationConfig.TRAITS_CONFIG.Ether_nugget_id);
                    if (item != null)
                    {
                        itemStack = new ItemStack(item);
                    } else
                    {
                        // config value may be given as "item#meta"
                        if (HydrogenationConfig.TRAITS_CONFIG.Ether_nugget_id.split("#").length != 2)return;
                        try
                        {
                            String[] args = HydrogenationConfig.TRAITS_CONFIG.Ether_nugget_id.split("#");
                            item = Item.func_111206_d(args[0]);
                            if (item ==null)return;
                            // A non-numeric metadata part throws NumberFormatException, which is
                            // caught below and ends the handler.
                            itemStack = new ItemStack(item, 1, Integer.parseInt(args[1]));
                        }catch (NumberFormatException e)
                        {
                            return;
                        }
                    }
                    // The bonus item is spawned at the dead mob's position, like its other drops.
                    event.getDrops().add(new EntityItem(world, event.getEntity().field_70165_t, event.getEntity().field_70163_u,
                            event.getEntity().field_70161_v, itemStack));
                }
            }
        }
    }
}
