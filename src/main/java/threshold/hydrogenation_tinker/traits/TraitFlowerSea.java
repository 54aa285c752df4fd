/*
 * Implements a two-mode attack trait. In normal mode a fully charged player hit runs
 * PacketFlowerSea's normal effect on the server; while the FLOWER_SEA_ACTIVE potion is on the
 * player, the active effect runs instead. Active mode starts in onUpdate when
 * Hydrogenation_tinker.proxy.isActiveDown is true for the player, no cool-down potion is present,
 * and the main-hand tool has the trait and is active. A cancellable MysticGiftEvent.Active lets
 * listeners change or veto the duration, cool-down and health cost. Left clicks on empty air send
 * a PacketFlowerSea to the server carrying 1 or 0, depending on the active potion.
 */
package threshold.hydrogenation_tinker.traits;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import threshold.hydrogenation_tinker.Hydrogenation_tinker;
import threshold.hydrogenation_tinker.network.PacketFlowerSea;
import threshold.hydrogenation_tinker.utils.MysticGiftEvent;
import threshold.hydrogenation_tinker.utils.TraitToolAbility;

public class TraitFlowerSea extends TraitToolAbility
{
    public TraitFlowerSea()
    {
        super("flower_sea", 0x63bd74);
        // Registration is needed for onMouseClick to receive left clicks on empty air.
        MinecraftForge.EVENT_BUS.register(this);
        addItem(Items.field_151032_g);
    }

    /**
     * This event is raised on the client, so the choice is forwarded to the server over the mod's
     * network channel.
     */
    @SubscribeEvent
    public void onMouseClick(PlayerInteractEvent.LeftClickEmpty event)
    {
        EntityPlayer player=event.getEntityPlayer();
        ItemStack tool=player.func_184614_ca();
        // Only the main-hand item is checked; a trait tool in the off hand sends nothing.
        if (isToolWithTrait(tool))
        {
            if (player.func_70644_a(Hydrogenation_tinker.Potions.FLOWER_SEA_ACTIVE))
            {
                // The packet carries 1 while the active potion is present and 0 otherwise.
                Hydrogenation_tinker.network.sendToServer(new PacketFlowerSea(1));
            }else
            {
                Hydrogenation_tinker.network.sendToServer(new PacketFlowerSea(0));
            }
        }
    }

    @Override
    public float damage(ItemStack tool, EntityLivingBase player, EntityLivingBase target, float damage, float newDamage, boolean isCritical)
    {
        // Only a player's swings with an attack charge above 0.95 trigger an effect.
        if (player instanceof EntityPlayer && ((EntityPlayer) player).func_184825_o(0.5F)>0.95)
        {
            if (player.func_70644_a(Hydrogenation_tinker.Potions.FLOWER_SEA_ACTIVE))
            {
                // The active effect runs on both sides, while the normal one below runs only on
                // the server.
                PacketFlowerSea.Handler.active_effect(player.func_130014_f_(), (EntityPlayer) player, player.func_70040_Z());
            }else
            {
                if (!player.func_130014_f_().field_72995_K)
                {
                    PacketFlowerSea.Handler.normal_effect(player.func_130014_f_(), (EntityPlayer) player, player.func_70040_Z());
                }
            }
        }
        // Neither effect changes the returned damage; the base class decides it.
        return super.damage(tool, player, target, damage, newDamage, isCritical);
    }

    @Override
    public void onUpdate(ItemStack tool, World world, Entity entity, int itemSlot, boolean isSelected)
    {
        if (!(entity instanceof EntityPlayer))return;
        // Activation runs only on the server, so potions and self-damage are applied once.
        if (world.field_72995_K) return;
        EntityPlayer player=(EntityPlayer)entity;
        // Checked only when the player's tick count is a multiple of 20.
        if (player.field_70173_aa%20==0)
        {
            if (Hydrogenation_tinker.proxy.isActiveDown(entity)&&(!player.func_70644_a(Hydrogenation_tinker.Potions.FLOWER_SEA_COOL_DOWN)))
            {
                // Both the held main-hand tool and the ticking stack must qualify, so a trait tool
                // in another slot cannot trigger activation alone.
                if (isToolWithTrait(player.func_184614_ca()) && isActive(tool))
                {
                    // Defaults are 300 duration, 600 cool down, and damage equal to half of
                    // the max health; listeners may change all three.
                    MysticGiftEvent.Active event = new MysticGiftEvent.Active(player,player.func_184614_ca(),300,600,player.func_110138_aP()/2F);
                    // post returns true when a listener cancels the event; then no potion is added
                    // and no damage is taken.
                    if (MinecraftForge.EVENT_BUS.post(event))return;
                    player.func_70690_d(new PotionEffect(Hydrogenation_tinker.Potions.FLOWER_SEA_ACTIVE, event.duration, 0));
                    player.func_70690_d(new PotionEffect(Hydrogenation_tinker.Potions.FLOWER_SEA_COOL_DOWN, event.cool_down, 0));
                    // With 20 max health and no listener changes, the player takes 10 damage from
                    // a source credited to themselves.
                    player.func_70097_a(DamageSource.func_76365_a(player),event.damage_token);
                }
            }
        }
    }
}
