/*
 * Kills made with a tool carrying this trait drop the victim's head more often; two Forge event
 * handlers registered on the event bus do the work. onMobDrops fires for non-player mobs killed by
 * a player. It adds the registry's head drop in about nine of ten kills unless an equal stack is
 * already in the drops. playerDrop runs only when the keepInventory game rule is on. It handles a
 * player killed by a living entity holding the trait tool, and with the same chance passes the
 * head to func_71019_a on the dead player.
 */
package threshold.hydrogenation_tinker.traits;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import slimeknights.tconstruct.library.TinkerRegistry;
import slimeknights.tconstruct.library.utils.TagUtil;
import slimeknights.tconstruct.library.utils.TinkerUtil;

import threshold.hydrogenation_tinker.utils.TraitAutoRegister;

/**
 * 强化斩首，击杀时有较大概率额外掉落头颅
 * */
public class TraitBeheading extends TraitAutoRegister
{
    public TraitBeheading()
    {
        super("enhanced_beheading", 0x63bd74);
        //注册事件
        MinecraftForge.EVENT_BUS.register(this);
    }
    
    @SubscribeEvent
    public void onMobDrops(LivingDropsEvent event)
    {
        // With no drops at all, nothing is added.
        if (event.getDrops().size() <= 0)
        {
            return;
        }
        World world = event.getEntity().func_130014_f_();
        if (!(event.getSource().func_76346_g() instanceof EntityPlayer))
        {
            return;
        }
        EntityPlayer player = (EntityPlayer) event.getSource().func_76346_g();
        // 确保服务端，且死亡对象是生物而不是玩家
        if (!world.field_72995_K && event.getEntity() instanceof EntityLiving && !(event.getEntity() instanceof EntityPlayer))
        {
            if (!TinkerUtil.hasTrait(TagUtil.getTagSafe(player.func_184614_ca()), identifier))
            {
                return;
            }
            // This returns on values below 0.1, so the head is added in roughly 90% of qualifying
            // kills.
            if (Math.random() < 0.1f)
            {
                return;
            }
            ItemStack head = TinkerRegistry.getHeadDrop(event.getEntityLiving());
            if (head == null)
            {
                return;
            }
            // An equal stack already among the drops means no second head is added, so a kill
            // never yields two copies from this path.
            if (event.getDrops().stream()
                    .map(EntityItem::func_92059_d)
                    .anyMatch(stack -> ItemStack.func_77989_b(stack, head)))
            {
                return;
            }
            // An empty head stack is not added to the drops.
            if (head.func_190926_b())
            {
                return;
            }
            event.getDrops()
                .add(new EntityItem(world, event.getEntity().field_70165_t, event.getEntity().field_70163_u, event.getEntity().field_70161_v, head));
        }
    }
    
    /**
     * LOWEST priority makes this run after handlers with higher priority have seen the death
     * event.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void playerDrop(LivingDeathEvent event)
    {
        EntityLivingBase entity = event.getEntityLiving();
        if (entity.field_70170_p.func_82736_K().func_82766_b("keepInventory"))
        {
            if (entity instanceof EntityPlayerMP)
            {
                // The killer must be a living entity, and its main-hand item must carry the trait.
                if (!(event.getSource().func_76346_g() instanceof EntityLivingBase)) return;
                if (!isToolWithTrait(((EntityLivingBase) event.getSource().func_76346_g()).func_184614_ca())) return;
                // Here the 90% chance is the branch that gives the head, matching the odds in
                // onMobDrops.
                if (Math.random() < 0.9f)
                {
                    ItemStack head = TinkerRegistry.getHeadDrop(entity);
                    if (!head.func_190926_b())
                    {
                        ((EntityPlayerMP) entity).func_71019_a(head, true);
                    }
                }
            }
        }
    }
}
