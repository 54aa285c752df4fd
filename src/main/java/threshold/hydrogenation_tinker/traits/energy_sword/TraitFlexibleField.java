/*
 * Lets an energy tool hold a list of field-generator stacks and take on the field trait of
 * whichever generator is first in that list. The list sits in this trait's modifier tag under
 * STACKS. switchMode rotates it, getContained turns its head into a field type plus that type's
 * modifier tag, and refreshAbility rewrites the tool's modifier and trait lists to match. On the
 * server, pressing the active key while holding the tool opens the editing GUI when sneaking and
 * otherwise cycles generators; closing that GUI refreshes too. While no generator type is applied,
 * holding right-click fires flying swords.
 */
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

public class TraitFlexibleField extends TraitAutoRegister implements ITraitFieldType {

	/**
	 * Key in this trait's own modifier tag for the list of stored generator stacks; only the entry
	 * at index 0 is ever turned into an ability.
	 */
	public static final String STACKS = "stacks";
	/**
	 * COST and FACTOR are read from the stack's root tag in onUsingTick, not from the modifier
	 * tag.
	 */
	public static final String COST = "cost";
	public static final String FACTOR = "factor";

	public TraitFlexibleField() {
		super("flexible_field", 0);
		// Registering here lets onGuiClosed receive container close events; every constructed
		// instance registers itself again.
		MinecraftForge.EVENT_BUS.register(this);
	}

	/**
	 * Returns null when the tool lacks this trait, has no tag, has no list or an empty one, or the
	 * head is not a field generator. It also returns null when the material has no field stats, or
	 * when their type is this trait, so the trait cannot hold itself. The tag comes from the
	 * material's field part modifies for that type id when that is a compound. Otherwise it is the
	 * generator's "saved" subcompound, or else a new compound holding only the identifier.
	 */
	@Nullable
	public static Pair<ITraitFieldType, NBTTagCompound> getContained(ItemStack tool) {
		if (Utils.getLevel(tool, Hydrogenation_tinker.Traits.flexibleField) <= 0)
			return null;
		NBTTagCompound compound = tool.func_77978_p();
		if (compound == null)
			return null;
		NBTTagCompound tag = TinkerUtil.getModifierTag(tool, Hydrogenation_tinker.Traits.flexibleField.identifier);
		NBTBase got = tag.func_74781_a(STACKS);
		if (!(got instanceof NBTTagList))
			return null;
		NBTTagList items = (NBTTagList) got;
		if (got.func_82582_d())
			return null;
		got = items.func_179238_g(0);
		if (!(got instanceof NBTTagCompound))
			return null;
		ItemStack stack = new ItemStack(((NBTTagCompound) got));
		if (!(stack.func_77973_b() instanceof ItemFieldGenerator))
			return null;
		Material material = ((ItemFieldGenerator) stack.func_77973_b()).getMaterial(stack);
		IMaterialStats state = material.getStats("hydrogenation_tinker:field");
		if (state instanceof MaterialStateField) {
			if (((MaterialStateField) state).type == Hydrogenation_tinker.Traits.flexibleField)
				return null;
			ITraitFieldType type = ((MaterialStateField) state).type;
			Map<String, NBTBase> map = ShardData.getDataSafe(material).getPartModifies("hydrogenation_tinker:field");
			NBTBase modify_tag = map.get(type.getIdentifier());
			NBTTagCompound result = stack.func_179543_a("saved");
			if (modify_tag instanceof NBTTagCompound)
				result = (NBTTagCompound) modify_tag;
			else if (result == null) {
				result = new NBTTagCompound();
				result.func_74778_a("identifier", type.getIdentifier());
			}
			return new Pair<>(((MaterialStateField) state).type, result);
		}
		return null;
	}

	/**
	 * Only energy tools are touched; the own modifier tag's "active" flag records whether the tool
	 * is using its built-in sword mode or a borrowed field type.
	 */
	public void refreshAbility(ItemStack saved) {
		if (saved.func_77973_b() instanceof ItemEnergyTool) {
			Pair<ITraitFieldType, NBTTagCompound> added = getContained(saved);
			NBTTagList list = TagUtil.getModifiersTagList(saved);
			NBTTagList trait_names = TagUtil.getTraitsTagList(saved);
			NBTTagCompound mine = TinkerUtil.getModifierTag(saved, identifier);
			// No usable generator: mark this trait active and drop every other field-type entry
			// from both the modifier list and the trait name list, leaving this trait's own
			// entries in place.
			if (added == null) {
				mine.func_74757_a("active", true);
				NBTTagList new_list = new NBTTagList();
				for (NBTBase item : list) {
					// Non-compound entries are skipped, so they are also removed from the
					// rewritten list.
					if (!(item instanceof NBTTagCompound))
						continue;
					NBTTagCompound modifierTag = (NBTTagCompound) item;
					ITrait got = TinkerRegistry.getTrait(modifierTag.func_74779_i("identifier"));
					if (got instanceof ITraitFieldType && !got.getIdentifier().equals(this.identifier))
						continue;
					new_list.func_74742_a(item);
				}
				NBTTagList new_names = new NBTTagList();
				for (NBTBase item : trait_names) {
					if (!(item instanceof NBTTagString))
						continue;
					ITrait got = TinkerRegistry.getTrait(((NBTTagString) item).func_150285_a_());
					if (got instanceof ITraitFieldType && !got.getIdentifier().equals(this.identifier))
						continue;
					new_names.func_74742_a(item);
				}
				TagUtil.setModifiersTagList(saved, new_list);
				TagUtil.setTraitsTagList(saved, new_names);
			} else {
				// A generator type applies, so this trait goes inactive and its colour is copied
				// into the borrowed tag.
				mine.func_74757_a("active", false);
				NBTTagList new_list = new NBTTagList();
				NBTTagCompound created = added.getValue();
				created.func_74768_a("color", mine.func_74762_e("color"));
				boolean replaced = false;
				for (int i = 0; i < list.func_74745_c(); i++) {
					NBTBase item = list.func_179238_g(i);
					if (item instanceof NBTTagCompound) {
						NBTTagCompound modifierTag = (NBTTagCompound) item;
						ITrait got = TinkerRegistry.getTrait(modifierTag.func_74779_i("identifier"));
						// Every other field-type entry is swapped for the borrowed tag; if there
						// was none, the tag is appended after the loop, so exactly one spot
						// changes or one is added.
						if (got instanceof ITraitFieldType && !got.getIdentifier().equals(this.identifier)) {
							replaced = true;
							new_list.func_74742_a(created);
						} else
							new_list.func_74742_a(item);
					}
				}
				if (!replaced)
					new_list.func_74742_a(created);
				// Reused as the flag for the trait-name pass, which mirrors the modifier pass
				// using the borrowed type's identifier.
				replaced = false;
				NBTTagList new_names = new NBTTagList();
				for (int i = 0; i < trait_names.func_74745_c(); i++) {
					NBTBase item = trait_names.func_179238_g(i);
					if (item instanceof NBTTagString) {
						ITrait got = TinkerRegistry.getTrait(((NBTTagString) item).func_150285_a_());
						if (got instanceof ITraitFieldType && !got.getIdentifier().equals(this.identifier)) {
							new_names.func_74742_a(new NBTTagString(added.getKey().getIdentifier()));
							replaced = true;
						} else
							new_names.func_74742_a(item);
					}
				}
				if (!replaced)
					new_names.func_74742_a(new NBTTagString(added.getKey().getIdentifier()));
				TagUtil.setModifiersTagList(saved, new_list);
				TagUtil.setTraitsTagList(saved, new_names);
				// Re-applies the tool's current state through the newly installed type.
				added.key.changeState(saved, ItemEnergyTool.getState(saved));
			}
		}
	}

	/**
	 * Moves the head generator to the end, so [A, B, C] becomes [B, C, A] and B becomes the one
	 * getContained reads; a missing or empty list is left alone.
	 */
	public void switchMode(ItemStack tool) {
		NBTTagCompound tag = TinkerUtil.getModifierTag(tool, identifier);

		NBTBase got = tag.func_74781_a(STACKS);
		if (!(got instanceof NBTTagList) || got.func_82582_d())
			return;
		NBTTagList list = (NBTTagList) got;
		NBTBase item = list.func_74744_a(0);
		list.func_74742_a(item);
	}

	@SubscribeEvent
	public void onGuiClosed(PlayerContainerEvent.Close event) {
		if (event.getContainer() instanceof ContainerFlexibleField) {
			ContainerFlexibleField container = (ContainerFlexibleField) event.getContainer();
			// The container's locked slot names the inventory slot holding the edited tool, so the
			// refresh hits that stack even if selection changed.
			ItemStack saved = event.getEntityPlayer().field_71071_by.func_70301_a(container.locked);
			event.getEntityPlayer().func_70040_Z();
			refreshAbility(saved);
		}
	}

	@Override
	public void onUpdate(ItemStack tool, World world, Entity entity, int itemSlot, boolean isSelected) {
		super.onUpdate(tool, world, entity, itemSlot, isSelected);

		// Runs only server-side, only while the proxy reports the active key down, only for
		// players, and only for the stack currently in the main hand.
		if (world.field_72995_K)
			return;
		if (!Hydrogenation_tinker.proxy.isActiveDown(entity))
			return;
		if (!(entity instanceof EntityPlayer))
			return;
		EntityPlayer user = (EntityPlayer) entity;

		if (!user.func_184586_b(EnumHand.MAIN_HAND).equals(tool))
			return;
		if (!entity.func_70093_af()) {
			// The item cooldown of 40 ticks limits cycling to once per two seconds.
			if (user.func_184811_cZ().func_185141_a(tool.func_77973_b()))
				return;
			user.func_184811_cZ().func_185145_a(tool.func_77973_b(), 40);
			// The outgoing type is reset to state 0 before the rotation and refresh swap in the
			// next one.
			ItemEnergyTool.getType(tool).changeState(tool, 0);
			switchMode(tool);
			refreshAbility(tool);
		} else {
			// Opens GUI id 0 with the selected hotbar index passed as the x argument, unless that
			// container is already open.
			if (!(user.field_71070_bA instanceof ContainerFlexibleField))
				user.openGui(Hydrogenation_tinker.INSTANCE, 0, user.func_130014_f_(), user.field_71071_by.field_70461_c, 0, 0);
		}
	}

	@Override
	public boolean isActive(NBTTagCompound modifierTag) {
		// True only after refreshAbility found no generator type to apply.
		return modifierTag.func_74767_n("active");
	}

	@Override
	public ActionResult<ItemStack> onItemRightClick(@Nonnull World worldIn, @Nonnull EntityPlayer playerIn, @Nonnull EnumHand handIn) {
		// In built-in mode, right-click starts continuous use so onUsingTick fires; otherwise the
		// default behaviour applies.
		if (isActive(playerIn.func_184586_b(handIn))) {
			playerIn.func_184598_c(handIn);
			return new ActionResult<>(EnumActionResult.SUCCESS, playerIn.func_184586_b(handIn));
		}
		return ITraitFieldType.super.onItemRightClick(worldIn, playerIn, handIn);
	}

	@Override
	public boolean canContinueUsing(ItemStack oldStack, ItemStack newStack) {
		// Use continues only while item and tag compound stay equal.
		return oldStack.func_77973_b() == newStack.func_77973_b() && Objects.equals(oldStack.func_77978_p(), newStack.func_77978_p());
	}

	@Override
	public int getMaxItemUseDuration(ItemStack stack)
	{
		// Caps one continuous use at 101 ticks.
		return 101;
	}

	@Override
	public void onUsingTick(ItemStack stack, EntityLivingBase player, int count) {
		// offset the movement slowdown applied while using an item
		if (player.func_130014_f_().field_72995_K && player instanceof EntityPlayerSP) {
			((EntityPlayerSP) player).field_71158_b.field_192832_b *= 5.0F;
			((EntityPlayerSP) player).field_71158_b.field_78902_a *= 5.0F;
		}
		// Fires every fourth tick; counts from 101 down to 1 include 25 multiples of 4.
		if (count % 4 == 0) {

			// Each axis gets an offset in [-0.2, 0] before the vector is normalised and scaled to
			// speed 1.25.
			Vec3d velocity = player.func_70040_Z().func_72441_c((Math.random() - 1) * 0.2f, (Math.random() - 1) * 0.2f, (Math.random() - 1) * 0.2f).func_72432_b().func_186678_a(1.25D);
			// Defaults overridden by root-tag keys; with attack 8 and no keys, each sword carries
			// 8 × 0.25 = 2 and costs 40 durability.
			float factor = 0.25f;
			int cost = 40;
			if(stack.func_77978_p() != null) {
				NBTTagCompound compound = stack.func_77978_p();
				if (compound.func_74764_b(FACTOR)) {
					factor = compound.func_74760_g(FACTOR);
				}
				if(compound.func_74764_b(COST)){
					cost = compound.func_74762_e(COST);
				}
			}
			// Swords start at the user's eye position.
			player.func_130014_f_().func_72838_d(new EntityFlyingSword(player.func_130014_f_(), player.field_70165_t, player.field_70163_u + player.func_70047_e(), player.field_70161_v, velocity.field_72450_a, velocity.field_72448_b, velocity.field_72449_c, ToolHelper.getActualAttack(stack) * factor, player));
			ToolHelper.damageTool(stack, cost, player);
		}
	}

	@Override
	public ItemStack onItemUseFinish(ItemStack stack, World worldIn, EntityLivingBase entityLiving) {
		if (entityLiving instanceof EntityPlayer) {
			((EntityPlayer) entityLiving).func_184811_cZ().func_185145_a(stack.func_77973_b(), 20);
		}
		return ITraitFieldType.super.onItemUseFinish(stack, worldIn, entityLiving);
	}

	/**
	 * Mutable holder whose fields are public, so callers may read either through the field or the
	 * getter.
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
