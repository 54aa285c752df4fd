// Stand-in for Tinkers' Construct's TinkersItem: an item built from materials; builds its NBT and applies material traits.
package slimeknights.tconstruct.library.tinkering;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import com.google.common.collect.ImmutableList;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.nbt.NBTTagString;
import net.minecraftforge.common.MinecraftForge;

import slimeknights.tconstruct.library.events.TinkerEvent;
import slimeknights.tconstruct.library.materials.Material;
import slimeknights.tconstruct.library.traits.ITrait;
import slimeknights.tconstruct.library.utils.TagUtil;
import slimeknights.tconstruct.library.utils.Tags;
import slimeknights.tconstruct.library.utils.ToolBuilder;

public abstract class TinkersItem extends Item implements ITinkerable {
    protected final PartMaterialType[] requiredComponents;
    protected final Set<Category> categories = new LinkedHashSet<>();

    public TinkersItem(PartMaterialType... requiredComponents) {
        this.requiredComponents = requiredComponents;
        func_77625_d(1);
    }

    public List<PartMaterialType> getRequiredComponents() {
        return ImmutableList.copyOf(requiredComponents);
    }

    protected void addCategory(Category... categories) {
        this.categories.addAll(Arrays.asList(categories));
    }

    public boolean hasCategory(Category category) {
        return categories.contains(category);
    }

    // The stats tag of a new item made of these materials (one per required component, in order).
    public abstract NBTTagCompound buildTag(List<Material> materials);

    // Builds the stack: base data (materials, categories), Stats and StatsOriginal, the material traits,
    // then posts the building event; the stack gets the tag as the handlers left it.
    public ItemStack buildItem(List<Material> materials) {
        ItemStack stack = new ItemStack(this);
        stack.func_77982_d(buildItemNBT(materials));
        return stack;
    }

    public NBTTagCompound buildItemNBT(List<Material> materials) {
        NBTTagCompound root = new NBTTagCompound();
        NBTTagCompound base = new NBTTagCompound();
        NBTTagList materialList = new NBTTagList();
        for (Material material : materials) materialList.func_74742_a(new NBTTagString(material.getIdentifier()));
        base.func_74782_a(Tags.BASE_MATERIALS, materialList);
        NBTTagList categoryList = new NBTTagList();
        for (Category category : categories) categoryList.func_74742_a(new NBTTagString(category.name));
        base.func_74782_a(Tags.BASE_CATEGORIES, categoryList);
        TagUtil.setBaseTag(root, base);
        NBTTagCompound stats = buildTag(materials);
        TagUtil.setToolTag(root, stats);
        root.func_74782_a(Tags.TOOL_DATA_ORIG, stats.func_74737_b());
        addMaterialTraits(root, materials);
        postBuildEvent(root, ImmutableList.copyOf(materials));
        return root;
    }

    // Host hook: the event posted after the NBT is built (armor posts its own event instead).
    protected void postBuildEvent(NBTTagCompound root, ImmutableList<Material> materials) {
        MinecraftForge.EVENT_BUS.post(new TinkerEvent.OnItemBuilding(root, materials, this));
    }

    // Adds, for each component, the traits its material gives through that component's stats types.
    public void addMaterialTraits(NBTTagCompound root, List<Material> materials) {
        int size = Math.min(materials.size(), requiredComponents.length);
        for (int i = 0; i < size; i++) {
            Material material = materials.get(i);
            for (ITrait trait : requiredComponents[i].getApplicableTraitsForMaterial(material))
                ToolBuilder.addTrait(root, trait, material.materialTextColor);
        }
    }

    @Override
    public void getTooltip(ItemStack stack, List<String> tooltips) {
    }
}
