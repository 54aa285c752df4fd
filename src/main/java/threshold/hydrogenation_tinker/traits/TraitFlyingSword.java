/*
 * Turns attacks with a trait tool into projectile spawns driven by NBT templates. Each swing or
 * entity attack on the server takes the trait's status compounds from
 * ITraitFlexibleOnMaterial.getAllStatus, or the built-in DEFAULT when there are none. It then
 * builds a side/up/front frame from the player's look. For every status whose cool-down slot has
 * reached zero, it spawns either the status itself or each compound in its "entities" list through
 * summonProjectile. Cool-downs are stored as an int array under COOL_DOWN_KEY in the tool's NBT,
 * one slot per status by index; the attack handlers refill the slots and onUpdate counts them down
 * by one per inventory tick.
 */
package threshold.hydrogenation_tinker.traits;

import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagDouble;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.Constants;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import threshold.hydrogenation_tinker.Entity.EntityDamageTaker;
import threshold.hydrogenation_tinker.Entity.EntityFlyingSword;
import threshold.hydrogenation_tinker.utils.ITraitFlexibleOnMaterial;
import threshold.hydrogenation_tinker.utils.ITraitHandlerSwing;
import threshold.hydrogenation_tinker.utils.TraitAutoRegister;

/**
 * Listens for AttackEntityEvent through the event bus and also receives onSwing through
 * ITraitHandlerSwing. Both handlers share the cool-down slots, so a status fired by one is skipped
 * by the other until its slot drains.
 */
public class TraitFlyingSword extends TraitAutoRegister implements ITraitFlexibleOnMaterial, ITraitHandlerSwing
{
    
    /**
     * Template used when the tool has no status: it spawns the flying_sword entity one unit along
     * the front axis from the player's mid-height, moving at 2 along the front axis. It has no
     * cool_down key, so its slot is refilled with 20.
     */
    public static final NBTTagCompound DEFAULT=new NBTTagCompound();
    /**
     * Tool NBT key that holds one remaining cool-down count per status, in the order getAllStatus
     * returns them.
     */
    public static final String COOL_DOWN_KEY="cool_down_flying_sword";
    
    /**
     * Both "offset" and "speed" are lists of three doubles that summonProjectile reads as side, up
     * and front factors.
     */
    static
    {
        DEFAULT.func_74778_a("id","hydrogenation_tinker:flying_sword");
        NBTTagList list=new NBTTagList();
        list.func_74742_a(new NBTTagDouble(0));
        list.func_74742_a(new NBTTagDouble(0));
        list.func_74742_a(new NBTTagDouble(1));
        DEFAULT.func_74782_a("offset",list);
        list=new NBTTagList();
        list.func_74742_a(new NBTTagDouble(0));
        list.func_74742_a(new NBTTagDouble(0));
        list.func_74742_a(new NBTTagDouble(2));
        DEFAULT.func_74782_a("speed",list);
    }
    
    public TraitFlyingSword()
    {
        super("flying_sword", 0xffff);
        MinecraftForge.EVENT_BUS.register(this);
    }
    
    @Override
    public void onUpdate(ItemStack tool, World world, Entity player, int itemSlot, boolean isSelected)
    {
        super.onUpdate(tool, world, player, itemSlot, isSelected);
        
        // A tool with no NBT has no cool-downs to count, so nothing is written.
        NBTTagCompound compound=tool.func_77978_p();
        if (compound==null)return;
        // A missing key reads as an empty array, so the loop does nothing.
        int[] data=compound.func_74759_k(COOL_DOWN_KEY);
        
        
        // Counts stop at zero; for example [3,0,1] becomes [2,0,0], and a status can fire again
        // once its slot is 0.
        for (int i=0;i<data.length;i++)
        {
            if (data[i]>0)data[i]--;
        }
        
        compound.func_74783_a(COOL_DOWN_KEY,data);
    }
    
    /**
     * Builds an entity from a template compound but does not add it to the world. "id" names the
     * entity type, "offset" and "speed" give factors for the side, up and front vectors, and an
     * optional "tag" is merged into the entity's NBT. Returns null when the id names no known
     * entity; the callers spawn the result.
     */
    public static Entity summonProjectile(NBTTagCompound compound, EntityLivingBase player, Vec3d side, Vec3d up, Vec3d front)
    {
        ResourceLocation id=new ResourceLocation(compound.func_74779_i("id"));
        Entity entity= EntityList.func_188429_b(id,player.func_130014_f_());
        if (entity==null)return null;
        // A missing or non-list offset leaves an empty list, so positioning is skipped and the
        // entity keeps the position it was created with.
        NBTBase nbt=compound.func_74781_a("offset");
        NBTTagList nbtTagList=new NBTTagList();
        if (nbt instanceof NBTTagList)
        {
            nbtTagList = (NBTTagList)nbt;
        }
        // Lists shorter than three elements are ignored, and any elements past the third are
        // unused.
        if (nbtTagList.func_74745_c()>=3)
        {
            Vec3d offset=new Vec3d(0,0,0);
            offset=offset.func_178787_e(side.func_186678_a(nbtTagList.func_150309_d(0)));
            offset=offset.func_178787_e(up.func_186678_a(nbtTagList.func_150309_d(1)));
            offset=offset.func_178787_e(front.func_186678_a(nbtTagList.func_150309_d(2)));
            // The position is relative to the player's mid-height. With DEFAULT and a player
            // looking level along +X, the offset is (1,0,0), so the entity appears one block ahead
            // at that height.
            entity.func_70107_b(player.field_70165_t + offset.field_72450_a, player.field_70163_u + player.field_70131_O / 2 + offset.field_72448_b, player.field_70161_v + offset.field_72449_c);
        }
        nbt=compound.func_74781_a("speed");
        nbtTagList=new NBTTagList();
        if (nbt instanceof NBTTagList)
        {
            nbtTagList = (NBTTagList)nbt;
        }
        // Speed follows the same rule: DEFAULT's (0,0,2) becomes motion of 2 along the look, for
        // example (2,0,0) when looking along +X.
        if (nbtTagList.func_74745_c()>=3)
        {
            Vec3d speed=new Vec3d(0,0,0);
            speed=speed.func_178787_e(side.func_186678_a(nbtTagList.func_150309_d(0)));
            speed=speed.func_178787_e(up.func_186678_a(nbtTagList.func_150309_d(1)));
            speed=speed.func_178787_e(front.func_186678_a(nbtTagList.func_150309_d(2)));
            entity.func_70016_h(speed.field_72450_a, speed.field_72448_b, speed.field_72449_c);
        }
        // When present, "tag", with ownerName set to the player's name, is merged over the
        // entity's own NBT, which is then loaded back into the entity.
        if (compound.func_74764_b("tag"))
        {
            NBTTagCompound tag=compound.func_74775_l("tag");
            // Copying keeps the stored template free of the ownerName written next, so later
            // spawns from the same status start from the unchanged tag.
            tag=tag.func_74737_b();
            tag.func_74778_a("ownerName",player.func_70005_c_());
            // The entity is saved to fresh NBT, overwritten key by key with tag, and reloaded, so
            // tag only needs the keys it changes.
            NBTTagCompound data=entity.func_189511_e(new NBTTagCompound());
            data.func_179237_a(tag);
            entity.func_70020_e(data);
        }
        return entity;
    }
    
    @SubscribeEvent
    public void onSwingToEntity(AttackEntityEvent event)
    {
        // Spawning happens only on the server, so client-side events end here.
        if (event.getEntityPlayer().field_70170_p.field_72995_K)return;
        EntityPlayer player=event.getEntityPlayer();
        // The tool is taken from the main hand.
        ItemStack tool=player.func_184586_b(EnumHand.MAIN_HAND);
        
        if (!isToolWithTrait(tool))return;
        
        List<NBTTagCompound> data= ITraitFlexibleOnMaterial.getAllStatus(tool,this);
        
        // With no statuses, the shared DEFAULT template is used, which gives a single cool-down
        // slot.
        if (data.isEmpty())data.add(DEFAULT);
        // front is the look vector, and side is its horizontal perpendicular; for example, front
        // (1,0,0) gives side (0,0,1).
        Vec3d front=player.func_70676_i(0.5f);
        Vec3d side=new Vec3d(-front.field_72449_c,0, front.field_72450_a).func_72432_b();
        // horizontal is the length of front's horizontal part. When it is zero, up stays the zero
        // vector and the up factors add nothing.
        double horizontal=Math.sqrt(front.field_72450_a*front.field_72450_a+front.field_72449_c*front.field_72449_c);
        Vec3d up=new Vec3d(0,0,0);
        if (horizontal>0)
        {
            Vec3d vertical=front.func_178786_a(0,front.field_72448_b,0).func_72432_b();
            // up is a unit vector perpendicular to front. Looking level along +X gives (0,1,0);
            // looking 45 degrees up gives about (-0.71,0.71,0).
            up=new Vec3d(0,horizontal,0).func_178787_e(vertical.func_186678_a(-front.field_72448_b));
        }
        
        // The tool must already have NBT, because the cool-down array is written into it.
        NBTTagCompound compound=tool.func_77978_p();
        if (compound==null)return;
        // The slots are resized to the status count. Old values are kept by index, extra old slots
        // are dropped, and new slots start at 0, so a newly added status can fire at once.
        int[] newData=new int[data.size()];
        int[] oldData=compound.func_74759_k(COOL_DOWN_KEY);
        for (int i=0;i<data.size();i++)
        {
            if (i<oldData.length)
            {
                newData[i]=oldData[i];
            }else
            {
                newData[i]=0;
            }
        }
        int index=0;
        for (NBTTagCompound status:data)
        {
            // Only statuses whose slot is at or below zero fire; the others keep their count for
            // onUpdate to drain.
            if (newData[index]<=0)
            {
                // The slot is refilled before spawning. A missing or non-positive cool_down reads
                // as at most 0 and becomes 20, so with no other changes the status can fire again
                // after 20 onUpdate calls.
                newData[index]=status.func_74762_e("cool_down");
                if (newData[index]<=0)newData[index]=20;
                // A non-empty "entities" list switches from one projectile built from the status
                // itself to one projectile per listed compound; a missing list reads as empty.
                NBTTagList nbtTagList=status.func_150295_c("entities", Constants.NBT.TAG_COMPOUND);
                Entity entityProjectile=null;
                if (nbtTagList.func_82582_d())
                {
                    entityProjectile=summonProjectile(status,player,side,up,front);
                    // In this branch only an EntityFlyingSword gets the player and a copy of the
                    // tool. Its attack comes from the player's attack-damage attribute only when
                    // the template left it at zero or below.
                    if (entityProjectile instanceof EntityFlyingSword)
                    {
                        ((EntityFlyingSword) entityProjectile).tool=tool.func_77946_l();
                        ((EntityFlyingSword) entityProjectile).field_70192_c=player;
                        if (((EntityFlyingSword) entityProjectile).attack<=0)
                        {
                            ((EntityFlyingSword) entityProjectile).attack=(float)player.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111126_e();
                        }
                    }
                    // summonProjectile returns null for an unknown id, and that spawn is skipped.
                    if (entityProjectile!=null)
                    {
                        player.field_70170_p.func_72838_d(entityProjectile);
                    }
                }else
                {
                    // Each compound entry is its own template. Here attack is always set from the
                    // player attribute, and the thrower is set on any EntityDamageTaker.
                    for (NBTBase base:nbtTagList)
                    {
                        if (!(base instanceof NBTTagCompound))continue;
                        NBTTagCompound nbtTagCompound=(NBTTagCompound)base;
                        // Every entry uses the same frame and spawns on its own, so a null result
                        // for one entry does not stop the rest.
                        entityProjectile=summonProjectile(nbtTagCompound,player,side,up,front);
                        if (entityProjectile instanceof EntityDamageTaker)
                        {
                            ((EntityDamageTaker) entityProjectile).field_70192_c=player;
                            if (entityProjectile instanceof EntityFlyingSword)
                            {
                                ((EntityFlyingSword) entityProjectile).tool=tool.func_77946_l();
                                ((EntityFlyingSword) entityProjectile).attack=(float)player.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111126_e();
                            }
                        }
                        
                        if (entityProjectile!=null)
                        {
                            player.field_70170_p.func_72838_d(entityProjectile);
                        }
                    }
                }
            }
            // index advances for every status, fired or not, so the slots stay aligned with the
            // status order.
            index++;
        }
        
        
        // The array is written once after the loop; the early return on missing NBT above leaves
        // nothing stored.
        compound.func_74783_a(COOL_DOWN_KEY,newData);
    }
    
    @Override
    public void onSwing(EntityLivingBase player, ItemStack tool)
    {
        // Same as onSwingToEntity, but a player swing must first have an attack charge of at
        // least 0.95.
        if (player instanceof EntityPlayer&&(((EntityPlayer) player).func_184825_o(0.5F)<0.95f))return;
        // Non-player callers skip the charge check, and as in onSwingToEntity nothing spawns on
        // the client.
        if (player.field_70170_p.field_72995_K)return;
        
        // Here the tool is the one passed by the caller rather than a lookup of the main hand.
        if (!isToolWithTrait(tool))return;
        
        List<NBTTagCompound> data= ITraitFlexibleOnMaterial.getAllStatus(tool,this);
        // With no statuses, this handler also falls back to DEFAULT and its single slot.
        if (data.isEmpty())data.add(DEFAULT);
        Vec3d front=player.func_70676_i(0.5f);
        Vec3d side=new Vec3d(-front.field_72449_c,0, front.field_72450_a).func_72432_b();
        double horizontal=Math.sqrt(front.field_72450_a*front.field_72450_a+front.field_72449_c*front.field_72449_c);
        Vec3d up=new Vec3d(0,0,0);
        if (horizontal>0)
        {
            Vec3d vertical=front.func_178786_a(0,front.field_72448_b,0).func_72432_b();
            up=new Vec3d(0,horizontal,0).func_178787_e(vertical.func_186678_a(-front.field_72448_b));
        }
        
        NBTTagCompound compound=tool.func_77978_p();
        if (compound==null)return;
        int[] newData=new int[data.size()];
        int[] oldData=compound.func_74759_k(COOL_DOWN_KEY);
        for (int i=0;i<data.size();i++)
        {
            if (i<oldData.length)
            {
                newData[i]=oldData[i];
            }else
            {
                newData[i]=0;
            }
        }
        int index=0;
        for (NBTTagCompound status:data)
        {
            if (newData[index]<=0)
            {
                newData[index]=status.func_74762_e("cool_down");
                if (newData[index]<=0)newData[index]=20;
                NBTTagList nbtTagList=status.func_150295_c("entities", Constants.NBT.TAG_COMPOUND);
                Entity entityProjectile=null;
                if (nbtTagList.func_82582_d())
                {
                    entityProjectile=summonProjectile(status,player,side,up,front);
                    if (entityProjectile instanceof EntityFlyingSword)
                    {
                        ((EntityFlyingSword) entityProjectile).tool=tool.func_77946_l();
                        ((EntityFlyingSword) entityProjectile).field_70192_c=player;
                        if (((EntityFlyingSword) entityProjectile).attack<=0)
                        {
                            ((EntityFlyingSword) entityProjectile).attack=(float)player.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111126_e();
                        }
                    }
                    if (entityProjectile!=null)
                    {
                        player.field_70170_p.func_72838_d(entityProjectile);
                    }
                }else
                {
                    for (NBTBase base:nbtTagList)
                    {
                        if (!(base instanceof NBTTagCompound))continue;
                        NBTTagCompound nbtTagCompound=(NBTTagCompound)base;
                        entityProjectile=summonProjectile(nbtTagCompound,player,side,up,front);
                        if (entityProjectile instanceof EntityDamageTaker)
                        {
                            ((EntityDamageTaker) entityProjectile).field_70192_c=player;
                            if (entityProjectile instanceof EntityFlyingSword)
                            {
                                ((EntityFlyingSword) entityProjectile).tool=tool.func_77946_l();
                                ((EntityFlyingSword) entityProjectile).attack=(float)player.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111126_e();
                            }
                        }
                        
                        if (entityProjectile!=null)
                        {
                            player.field_70170_p.func_72838_d(entityProjectile);
                        }
                    }
                }
            }
            index++;
        }
        
        
        // The slots are stored under the same key onSwingToEntity uses, so a status refilled here
        // waits for onUpdate to bring it back to 0 before either handler fires it again.
        compound.func_74783_a(COOL_DOWN_KEY,newData);
    }
}
