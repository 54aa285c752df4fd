/*
 * Field trait that holds one other trait by identifier and moves it on and off the tool.
 * changeState with state 2 marks active non-field abilities as disabled and adds the held trait,
 * restoring its saved modifier data. Any other state clears those marks, saves the held trait's
 * modifier tag under "frozen" and removes the trait from the modifier and trait lists. Running
 * another state and then state 2 carries the held trait's data through the frozen tag. getTooltip
 * shows the held trait, using that saved data when the trait is a Modifier.
 */
package threshold.hydrogenation_tinker.traits.energy_sword;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.nbt.NBTTagString;

import slimeknights.tconstruct.library.TinkerRegistry;
import slimeknights.tconstruct.library.modifiers.Modifier;
import slimeknights.tconstruct.library.traits.ITrait;
import slimeknights.tconstruct.library.utils.TagUtil;
import slimeknights.tconstruct.library.utils.TinkerUtil;
import slimeknights.tconstruct.library.utils.ToolBuilder;

import threshold.hydrogenation_tinker.utils.IToolAbility;
import threshold.hydrogenation_tinker.utils.ITraitFieldType;
import threshold.hydrogenation_tinker.utils.TraitAutoRegister;

public class TraitContainer extends TraitAutoRegister implements ITraitFieldType {

    /**
     * Key in this trait's modifier tag that holds the identifier of the held trait.
     */
    public static final String TRAIT_TAG = "trait";
    /**
     * Key that holds the held trait's modifier tag while the trait is off the tool.
     */
    public static final String FROST_TAG = "frozen";
    public TraitContainer() {
        super("container", 0);
    }

    @Override
    public String getTooltip(NBTTagCompound modifierTag, boolean detailed) {
        ITrait trait = TinkerRegistry.getTrait(modifierTag.func_74779_i(TRAIT_TAG));

        // When the stored identifier names no registered trait, the plain tooltip is used.
        if (trait == null)
        {
            return super.getTooltip(modifierTag, detailed);
        }

        if (trait instanceof Modifier)
        {
            // A Modifier is asked for its tooltip on the saved frozen tag rather than a live one,
            // so it shows the data kept while the trait was removed.
            return getLocalizedName() + "(" + ((Modifier) trait).getTooltip(modifierTag.func_74775_l(FROST_TAG), detailed) + ")";
        }

        return getLocalizedName() + "(" + trait.getLocalizedName() + ")";
    }

    @Override
    public void changeState(ItemStack stack, int state)
    {
        NBTTagCompound compound = TinkerUtil.getModifierTag(stack, this.identifier);
        NBTTagCompound root = stack.func_77978_p();
        // The color comes from this container's own modifier tag and is reused when the held trait
        // is added back.
        int color = TinkerUtil.getModifierTag(stack, this.identifier).func_74762_e("color");
        if (root == null)
        {
            return;
        }

        if (state == 2)
        {
            ITrait trait = TinkerRegistry.getTrait(compound.func_74779_i(TRAIT_TAG));

            if (trait == null) return;

            // Every active ability except field types is marked Disable, so this trait and other
            // field traits stay untouched.
            for (ITrait ability: TinkerUtil.getTraitsOrdered(stack)) {
                if (!(ability instanceof IToolAbility)) continue;
                if ((ability instanceof ITraitFieldType)) continue;
                if (((IToolAbility) ability).isActive(stack))
                {
                    TinkerUtil.getModifierTag(stack, ability.getIdentifier()).func_74757_a("Disable", true);
                }
            }

            // If the tool already has the held trait, it is not added again and the frozen values
            // are not copied over.
            if (!TinkerUtil.hasTrait(root, trait.getIdentifier()))
            {
                ToolBuilder.addTrait(root, trait, color);
                // This tag is fetched after addTrait so that it refers to the entry just added;
                // each frozen key then overwrites the matching key there.
                NBTTagCompound traitTag = TinkerUtil.getModifierTag(stack, trait.getIdentifier());
                NBTTagCompound frozen = compound.func_74775_l(FROST_TAG);
                for (String key: frozen.func_150296_c()) {
                    traitTag.func_74782_a(key, frozen.func_74781_a(key));
                }

            }
        }
        else
        {

            ITrait trait = TinkerRegistry.getTrait(compound.func_74779_i(TRAIT_TAG));
            if (trait == null) return;

            // Here Disable is cleared on every ability, field types included, which undoes the
            // state 2 pass.
            for (ITrait ability: TinkerUtil.getTraitsOrdered(stack)) {
                if (!(ability instanceof IToolAbility)) continue;
                TinkerUtil.getModifierTag(stack, ability.getIdentifier()).func_74757_a("Disable", false);
            }


            if (TinkerUtil.hasTrait(root, trait.getIdentifier()))
            {
                NBTTagCompound traitTag = TinkerUtil.getModifierTag(stack, trait.getIdentifier());
                // The live tag is stored under frozen before the entries are removed, and state 2
                // later copies it back.
                compound.func_74782_a(FROST_TAG, traitTag);
                NBTTagList modifierList = TagUtil.getModifiersTagList(stack);
                NBTTagList traitList = TagUtil.getTraitsTagList(stack);

                int index = 0;
                int locate = -1;
                // If more than one entry matches, locate ends on the last one, and only that one
                // is removed.
                for (NBTBase item: modifierList) {
                    if (!(item instanceof NBTTagCompound)) continue;
                    NBTTagCompound item_compound = (NBTTagCompound) item;


                    if (item_compound.func_74779_i("identifier").equals(trait.getIdentifier()))
                    {
                        locate = index;
                    }

                    index ++;
                }

                if (locate >= 0)
                {
                    // Removal happens after the loop so the list is not changed while it is being
                    // iterated.
                    modifierList.func_74744_a(locate);
                }

                locate = -1;
                index = 0;

                // The trait list holds identifier strings; it is searched the same way, and only
                // the last match is removed.
                for (NBTBase item: traitList) {
                    if (!(item instanceof NBTTagString)) continue;
                    NBTTagString item_string = (NBTTagString) item;

                    if (item_string.func_150285_a_().equals(trait.getIdentifier()))
                    {
                        locate = index;
                    }

                    index ++;
                }

                if (locate >= 0)
                {
                    traitList.func_74744_a(locate);
                }

            }

        }
    }

}
