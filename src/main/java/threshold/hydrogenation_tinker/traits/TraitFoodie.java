package threshold.hydrogenation_tinker.traits;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemFood;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;

import slimeknights.tconstruct.library.utils.ToolHelper;

import threshold.hydrogenation_tinker.HydrogenationConfig;
import threshold.hydrogenation_tinker.utils.TraitAutoRegister;

/**
 * Trait that mends the tool from food found in the player's inventory.
 */
public class TraitFoodie extends TraitAutoRegister
{
    public TraitFoodie()
    {
        super("foodie", 0x63bd74);
        MinecraftForge.EVENT_BUS.register(this);
    }
    
    @Override
    public void onUpdate(ItemStack tool, World world, Entity player, int itemSlot, boolean isSelected)
    {
        super.onUpdate(tool, world, player, itemSlot, isSelected);
    
        if (world.field_72995_K)return;
        if (!(player instanceof EntityPlayer))return;
        // Runs only on a damaged tool, and about one update in ten.
        if (tool.func_77952_i()>0&&Math.random()<0.1)
        {
            ItemStack itemStack=searchItem((EntityPlayer) player);
            if (itemStack.func_190926_b())
            {
                // With no food found, this branch runs only when HydrogenationConfig.joking is
                // set: the player takes 4 damage and the tool is healed by 8.
                if (HydrogenationConfig.joking)
                {
                    player.func_70097_a(new DamageSource("eaten_by_tool"), 4F);
                    ToolHelper.healTool(tool, 8, (EntityLivingBase) player);
                }
            }else
            {
                // The tool heals twice the food's heal amount; for example, 3 heals 6. Only one
                // item of the stack is used.
                int heal=((ItemFood)itemStack.func_77973_b()).func_150905_g(itemStack)*2;
                itemStack.func_190918_g(1);
                ToolHelper.healTool(tool,heal,(EntityLivingBase) player);
            }
        }
    }
    
    /**
     * Returns the first ItemFood stack in the main inventory, or the empty stack when there is none.
     */
    private ItemStack searchItem(EntityPlayer player)
    {
        for (ItemStack itemStack:player.field_71071_by.field_70462_a)
        {
            if (itemStack.func_77973_b() instanceof ItemFood)return itemStack;
        }
        return ItemStack.field_190927_a;
    }
}
