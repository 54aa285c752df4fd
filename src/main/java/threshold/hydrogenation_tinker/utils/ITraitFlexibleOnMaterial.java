/*
 * Helpers for a list of status compounds kept under the key status in a trait's modifier tag. The
 * two getAllStatus overloads read that list back, either from a tag or from a tool and trait.
 * toCompound wraps any tags into a new compound under the same key.
 */
package threshold.hydrogenation_tinker.utils;

import java.util.LinkedList;
import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraftforge.common.util.Constants;

import slimeknights.tconstruct.library.traits.ITrait;
import slimeknights.tconstruct.library.utils.TinkerUtil;

@SuppressWarnings("unused")
public interface ITraitFlexibleOnMaterial extends ITrait {
	String TAG_STATUS_LIST="status";
	static List<NBTTagCompound> getAllStatus(NBTTagCompound modifier){
		// When the key is absent or is not a list, a new empty list is returned rather than null.
		if(modifier.func_150297_b(TAG_STATUS_LIST, Constants.NBT.TAG_LIST)){
			LinkedList<NBTTagCompound> tags=new LinkedList<>();
			for(NBTBase item:modifier.func_150295_c(TAG_STATUS_LIST,Constants.NBT.TAG_COMPOUND)){
				// The instanceof check drops any entry that is not a compound.
				if(item instanceof NBTTagCompound){
					tags.add((NBTTagCompound)item);
				}
			}
			return tags;
		}
		return new LinkedList<>();
	}
	static List<NBTTagCompound> getAllStatus(ItemStack tool, ITrait trait){
		// Looks up the modifier tag by the trait's identifier, then reads its status list.
		return getAllStatus(TinkerUtil.getModifierTag(tool,trait.getIdentifier()));
	}
	static NBTTagCompound toCompound(Iterable<NBTBase> list){
		NBTTagCompound result=new NBTTagCompound();
		NBTTagList result_list=new NBTTagList();
		for(NBTBase item:list){
			// Entries keep their iteration order, so wrapping getAllStatus output rebuilds the
			// list under the same key.
			result_list.func_74742_a(item);
		}
		result.func_74782_a(TAG_STATUS_LIST,result_list);
		return result;
	}
}
