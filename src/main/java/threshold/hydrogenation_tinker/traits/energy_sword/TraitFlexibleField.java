package threshold.hydrogenation_tinker.traits.energy_sword;

import java.util.Map;
import java.util.Objects;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.nbt.NBTTagString;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import slimeknights.tconstruct.library.TinkerRegistry;
import slimeknights.tconstruct.library.materials.IMaterialStats;
import slimeknights.tconstruct.library.materials.Material;
import slimeknights.tconstruct.library.traits.ITrait;
import slimeknights.tconstruct.library.utils.TagUtil;
import slimeknights.tconstruct.library.utils.TinkerUtil;
import slimeknights.tconstruct.library.utils.ToolHelper;

import threshold.hydrogenation_tinker.Entity.EntityFlyingSword;
import threshold.hydrogenation_tinker.Hydrogenation_tinker;
import threshold.hydrogenation_tinker.Items.ItemEnergyTool;
import threshold.hydrogenation_tinker.Items.ItemFieldGenerator;
import threshold.hydrogenation_tinker.gui.ContainerFlexibleField;
import threshold.hydrogenation_tinker.materials.MaterialStateField;
import threshold.hydrogenation_tinker.materials.ShardData;
import threshold.hydrogenation_tinker.utils.ITraitFieldType;
import threshold.hydrogenation_tinker.utils.TraitAutoRegister;
import threshold.hydrogenation_tinker.utils.Utils;

/**
 * Holds a list of field generator stacks under its modifier tag. Only the first stack counts: its
 * field type is swapped into the tool's modifier and trait lists in place of any other field type.
 */
public class TraitFlexibleField extends TraitAutoRegister implements ITraitFieldType {

	public static final String STACKS = "stacks";
	public static final String COST = "cost";
	public static final String FACTOR = "factor";

	public TraitFlexibleField() {
		super("flexible_field", 0);
		MinecraftForge.EVENT_BUS.register(this);
	}

	@Nullable
	public static Pair<ITraitFieldType, NBTTagCompound> getContained(ItemStack tool) {
		if (Utils.getLevel(tool, Hydrogenation_tinker.Traits.flexibleField) <= 0)
			return null;
		NBTTagCompound compound = tool.getTagCompound();
		if (compound == null)
			return null;
		NBTTagCompound tag = TinkerUtil.getModifierTag(tool, Hydrogenation_tinker.Traits.flexibleField.identifier);
		NBTBase got = tag.getTag(STACKS);
		if (!(got instanceof NBTTagList))
			return null;
		NBTTagList items = (NBTTagList) got;
		if (got.isEmpty())
			return null;
		got = items.get(0);
		if (!(got instanceof NBTTagCompound))
			return null;
		ItemStack stack = new ItemStack(((NBTTagCompound) got));
		if (!(stack.getItem() instanceof ItemFieldGenerator))
			return null;
		Material material = ((ItemFieldGenerator) stack.getItem()).getMaterial(stack);
		IMaterialStats state = material.getStats("hydrogenation_tinker:field");
		if (state instanceof MaterialStateField) {
			if (((MaterialStateField) state).type == Hydrogenation_tinker.Traits.flexibleField)
				return null;
			ITraitFieldType type = ((MaterialStateField) state).type;
			Map<String, NBTBase> map = ShardData.getDataSafe(material).getPartModifies("hydrogenation_tinker:field");
			NBTBase modify_tag = map.get(type.getIdentifier());
			// The material's part modifier tag for the type wins over the stack's "saved"
			// sub-compound. If neither exists, a bare tag holding only the identifier is used.
			NBTTagCompound result = stack.getSubCompound("saved");
			if (modify_tag instanceof NBTTagCompound)
				result = (NBTTagCompound) modify_tag;
			else if (result == null) {
				result = new NBTTagCompound();
				result.setString("identifier", type.getIdentifier());
			}
			return new Pair<>(((MaterialStateField) state).type, result);
		}
		return null;
	}

	/**
	 * With no contained field, this trait becomes active and every other field type entry is
	 * stripped. Otherwise this trait goes inactive and each other field type entry is replaced by
	 * the contained one, or the contained one is appended if there was none. In both branches,
	 * entries of the wrong tag type are dropped.
	 */
	public void refreshAbility(ItemStack saved) {
		if (saved.getItem() instanceof ItemEnergyTool) {
			Pair<ITraitFieldType, NBTTagCompound> added = getContained(saved);
			NBTTagList list = TagUtil.getModifiersTagList(saved);
			NBTTagList trait_names = TagUtil.getTraitsTagList(saved);
			NBTTagCompound mine = TinkerUtil.getModifierTag(saved, identifier);
			if (added == null) {
				mine.setBoolean("active", true);
				NBTTagList new_list = new NBTTagList();
				for (NBTBase item : list) {
					if (!(item instanceof NBTTagCompound))
						continue;
					NBTTagCompound modifierTag = (NBTTagCompound) item;
					ITrait got = TinkerRegistry.getTrait(modifierTag.getString("identifier"));
					if (got instanceof ITraitFieldType && !got.getIdentifier().equals(this.identifier))
						continue;
					new_list.appendTag(item);
				}
				NBTTagList new_names = new NBTTagList();
				for (NBTBase item : trait_names) {
					if (!(item instanceof NBTTagString))
						continue;
					ITrait got = TinkerRegistry.getTrait(((NBTTagString) item).getString());
					if (got instanceof ITraitFieldType && !got.getIdentifier().equals(this.identifier))
						continue;
					new_names.appendTag(item);
				}
				TagUtil.setModifiersTagList(saved, new_list);
				TagUtil.setTraitsTagList(saved, new_names);
			} else {
				mine.setBoolean("active", false);
				NBTTagList new_list = new NBTTagList();
				NBTTagCompound created = added.getValue();
				// Carries this trait's color over, so the swapped-in field keeps the tool's color.
				created.setInteger("color", mine.getInteger("color"));
				boolean token = false;
				for (int i = 0; i < list.tagCount(); i++) {
					NBTBase item = list.get(i);
					if (item instanceof NBTTagCompound) {
						NBTTagCompound modifierTag = (NBTTagCompound) item;
						ITrait got = TinkerRegistry.getTrait(modifierTag.getString("identifier"));
						if (got instanceof ITraitFieldType && !got.getIdentifier().equals(this.identifier)) {
							token = true;
							new_list.appendTag(created);
						} else
							new_list.appendTag(item);
					}
				}
				if (!token)
					new_list.appendTag(created);
				token = false;
				NBTTagList new_names = new NBTTagList();
				for (int i = 0; i < trait_names.tagCount(); i++) {
					NBTBase item = trait_names.get(i);
					if (item instanceof NBTTagString) {
						ITrait got = TinkerRegistry.getTrait(((NBTTagString) item).getString());
						if (got instanceof ITraitFieldType && !got.getIdentifier().equals(this.identifier)) {
							new_names.appendTag(new NBTTagString(added.getKey().getIdentifier()));
							token = true;
						} else
							new_names.appendTag(item);
					}
				}
				if (!token)
					new_names.appendTag(new NBTTagString(added.getKey().getIdentifier()));
				TagUtil.setModifiersTagList(saved, new_list);
				TagUtil.setTraitsTagList(saved, new_names);
				// Runs only after both lists are written, so the new type re-applies the tool's
				// current state to the updated tags.
				added.key.changeState(saved, ItemEnergyTool.getState(saved));
			}
		}
	}

	/**
	 * Rotates the stacks, so the next one becomes first. For example, [A, B, C] becomes [B, C, A].
	 */
	public void switchMode(ItemStack tool) {
		NBTTagCompound tag = TinkerUtil.getModifierTag(tool, identifier);

		NBTBase got = tag.getTag(STACKS);
		if (!(got instanceof NBTTagList))
			return;
		NBTTagList list = (NBTTagList) got;
		NBTBase item = list.removeTag(0);
		list.appendTag(item);
	}

	@SubscribeEvent
	public void onGuiClosed(PlayerContainerEvent.Close event) {
		if (event.getContainer() instanceof ContainerFlexibleField) {
			ContainerFlexibleField container = (ContainerFlexibleField) event.getContainer();
			// container.locked is used as the player's inventory slot of the edited tool.
			ItemStack saved = event.getEntityPlayer().inventory.getStackInSlot(container.locked);
			event.getEntityPlayer().getLookVec();
			refreshAbility(saved);
		}
	}

	@Override
	public void onUpdate(ItemStack tool, World world, Entity entity, int itemSlot, boolean isSelected) {
		super.onUpdate(tool, world, entity, itemSlot, isSelected);

		if (world.isRemote)
			return;
		if (!Hydrogenation_tinker.proxy.isActiveDown(entity))
			return;
		if (!(entity instanceof EntityPlayer))
			return;
		EntityPlayer user = (EntityPlayer) entity;

		// ItemStack does not override equals, so this passes only for the very instance in the
		// main hand.
		if (!user.getHeldItem(EnumHand.MAIN_HAND).equals(tool))
			return;
		if (!entity.isSneaking()) {
			if (user.getCooldownTracker().hasCooldown(tool.getItem()))
				return;
			// 40 ticks, about 2 seconds, between mode switches.
			user.getCooldownTracker().setCooldown(tool.getItem(), 40);
			// Resets the outgoing field's state to 0 before the list is rotated away from it.
			ItemEnergyTool.getType(tool).changeState(tool, 0);
			switchMode(tool);
			refreshAbility(tool);
		} else {
			// Skipped while the GUI is already open, so holding the keys does not reopen it every
			// tick. The current hotbar slot is passed as the first coordinate.
			if (!(user.openContainer instanceof ContainerFlexibleField))
				user.openGui(Hydrogenation_tinker.INSTANCE, 0, user.getEntityWorld(), user.inventory.currentItem, 0, 0);
		}
	}

	@Override
	public boolean isActive(NBTTagCompound modifierTag) {
		return modifierTag.getBoolean("active");
	}

	@Override
	public ActionResult<ItemStack> onItemRightClick(@Nonnull World worldIn, @Nonnull EntityPlayer playerIn, @Nonnull EnumHand handIn) {
		// Starts using the item only when this trait is the active field. Otherwise the default
		// handling applies.
		if (isActive(playerIn.getHeldItem(handIn))) {
			playerIn.setActiveHand(handIn);
			return new ActionResult<>(EnumActionResult.SUCCESS, playerIn.getHeldItem(handIn));
		}
		return ITraitFieldType.super.onItemRightClick(worldIn, playerIn, handIn);
	}

	@Override
	public boolean canContinueUsing(ItemStack oldStack, ItemStack newStack) {
		// Use continues only while the item and its whole tag stay unchanged.
		return oldStack.getItem() == newStack.getItem() && Objects.equals(oldStack.getTagCompound(), newStack.getTagCompound());
	}

	@Override
	public int getMaxItemUseDuration(ItemStack stack)
	{
		// With a sword every 4th tick, a full use spawns about 25 swords.
		return 101;
	}

	@Override
	public void onUsingTick(ItemStack stack, EntityLivingBase player, int count) {
		// offset the movement slowdown applied while using an item
		if (player instanceof EntityPlayerSP) {
			((EntityPlayerSP) player).movementInput.moveForward *= 5.0F;
			((EntityPlayerSP) player).movementInput.moveStrafe *= 5.0F;
		}
		if (count % 4 == 0) {

			// Each look component is shifted by between -0.2 and 0, then the vector is normalised
			// to a speed of 1.25.
			Vec3d velocity = player.getLookVec().addVector((Math.random() - 1) * 0.2f, (Math.random() - 1) * 0.2f, (Math.random() - 1) * 0.2f).normalize().scale(1.25D);
			// Defaults apply unless the stack's root tag has factor or cost. For example, attack
			// 20 with factor 0.25 gives 5 damage per sword, with 40 durability lost each.
			float factor = 0.25f;
			int cost = 40;
			if(stack.getTagCompound() != null) {
				NBTTagCompound compound = stack.getTagCompound();
				if (compound.hasKey(FACTOR)) {
					factor = compound.getFloat(FACTOR);
				}
				if(compound.hasKey(COST)){
					cost = compound.getInteger(COST);
				}
			}
			player.getEntityWorld().spawnEntity(new EntityFlyingSword(player.getEntityWorld(), player.posX, player.posY + player.getEyeHeight(), player.posZ, velocity.x, velocity.y, velocity.z, ToolHelper.getActualAttack(stack) * factor, player));
			ToolHelper.damageTool(stack, cost, player);
		}
	}

	@Override
	public ItemStack onItemUseFinish(ItemStack stack, World worldIn, EntityLivingBase entityLiving) {
		if (entityLiving instanceof EntityPlayer) {
			((EntityPlayer) entityLiving).getCooldownTracker().setCooldown(stack.getItem(), 20);
		}
		return ITraitFieldType.super.onItemUseFinish(stack, worldIn, entityLiving);
	}

	/**
	 * Mutable holder; refreshAbility reads key directly.
	 */
	public static class Pair<K, V> {

		public K key;
		public V value;

		public Pair(K type, V result) {
			key = type;
			value = result;
		}

		public K getKey() {
			return key;
		}

		public V getValue() {
			return value;
		}
	}
}
