/*
 * Loads, on the client side, one file that builds t2mat using every step type, plus t2b that
 * reuses lava, then checks each step's registered result in a test of its own. All tests read the
 * static m, set once in load. The last test round-trips a Modifies document and one ingredient
 * through the mod's Gson instances, so a field the readers drop or rename makes the trees differ.
 */
package threshold.hydrogenation_tinker.materials;

import static org.junit.jupiter.api.Assertions.*;

import c4.conarm.lib.materials.CoreMaterialStats;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fluids.BlockFluidClassic;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import slimeknights.mantle.util.RecipeMatch;
import slimeknights.tconstruct.library.TinkerRegistry;
import slimeknights.tconstruct.library.materials.HeadMaterialStats;
import slimeknights.tconstruct.library.materials.Material;
import slimeknights.tconstruct.library.smeltery.MeltingRecipe;
import threshold.hydrogenation_tinker.Hydrogenation_tinker;
import threshold.hydrogenation_tinker.TestHost;
import threshold.hydrogenation_tinker.materials.traitRecipe.Enhances;
import threshold.hydrogenation_tinker.materials.traitRecipe.IngredientEqual;
import threshold.hydrogenation_tinker.materials.traitRecipe.JsonIngredient;

// Client load: a new material made by a file, with every step type; files written and read back.
class MaterialStepsTest {
    /**
     * Set once in load and shared by every test.
     */
    static Material m;

    @BeforeAll
    static void load() {
        // Steps run in file order: hytic_sharpen is added and later deleted, the extra part gains
        // hytic_silence and reset_trait then clears it, and hytic_potion_energy appears twice with
        // levels 2 and 3.
        TestHost.load(true, Collections.emptyList(), "a.json", "{'t2mat':{'new_material':true,'steps':["
                + "{'type':'set_color','color':'0x123456'},"
                + "{'type':'add_fluid','fluid_name':'t2_fluid','new':true,'color':'ff8800','speed':4,'temperature':900,'burn':false},"
                + "{'type':'add_item','ore_dict':'ingotT2','value':288},{'type':'add_item','id':'minecraft:arrow'},"
                + "{'type':'add_state','target':'head','params':[204,6.0,4.0,2]},"
                + "{'type':'add_state','target':'core','params':[12.5,3]},"
                + "{'type':'add_state','target':'tconevo.magic','params':[1,2,3,4]},"
                + "{'type':'add_state','target':'hydrogenation_tinker:field','params':[3,5000,2.5,1.5,'hytic_default_field']},"
                + "{'type':'set_craft','craft':1,'cast':1},"
                + "{'type':'add_trait','part':'head','traits':['hytic_slash','hytic_sharpen',{'identifier':'hytic_heavy','k':5},"
                + "{'identifier':'hytic_potion_energy','level':2},{'identifier':'hytic_potion_energy','level':3}]},"
                + "{'type':'add_trait','traits':['hytic_foodie']},{'type':'add_trait','part':'extra','traits':['hytic_silence']},"
                + "{'type':'delete_trait','part':'head','traits':['hytic_sharpen']},{'type':'reset_trait','part':'extra'}]},"
                + "'t2b':{'new_material':true,'steps':[{'type':'add_fluid','fluid_name':'lava'}]}}");
        m = TinkerRegistry.getMaterial("t2mat");
    }

    @Test
    void exampleCopiedAndMaterialIntegrated() throws Exception {
        File ex = new File(Loader.instance().getConfigDir(), "hydrogenationTinker/example.json");
        byte[] res = new byte[8192];
        // A single read into an 8192-byte buffer; the comparison relies on the bundled example
        // fitting in that buffer and arriving in one read call.
        int n = Hydrogenation_tinker.class.getResourceAsStream("/example.json").read(res);
        assertEquals(new String(res, 0, n, "UTF-8"), new String(Files.readAllBytes(ex.toPath()), "UTF-8"));
        // The new material must be among Tinkers' material integrations and be integrated.
        assertTrue(TinkerRegistry.getMaterialIntegrations().stream().anyMatch(i -> i.material.identifier.equals("t2mat") && i.isIntegrated()));
        assertEquals(0x123456, m.materialTextColor);
        // set_color sets both the text color and the render color to the same value.
        assertEquals(0x123456, m.renderInfo.color);
        assertTrue(m.isCraftable() && m.isCastable());
    }

    @Test
    void fluids() {
        FluidCustomMaterial f = (FluidCustomMaterial) FluidRegistry.getFluid("t2_fluid");
        assertSame(f, m.getFluid());
        assertEquals(0xff8800, f.getColor());
        assertEquals(1000, f.getViscosity());
        assertEquals(900, f.getTemperature());
        // isLava is expected false, matching 'burn':false in the step.
        assertFalse(f.isLava);
        // A fluid made with 'new' gets a bucket and a fluid block registered under the mod's
        // namespace with the fluid's name.
        assertTrue(FluidRegistry.getBucketFluids().contains(f));
        assertSame(f, ((BlockFluidClassic) ForgeRegistries.BLOCKS.getValue(new ResourceLocation("hydrogenation_tinker", "t2_fluid"))).getFluid());
        // Without 'new', add_fluid takes the existing fluid, here lava.
        assertSame(FluidRegistry.LAVA, TinkerRegistry.getMaterial("t2b").getFluid());
    }

    @Test
    void itemsAndMelting() {
        // An add_item with no value gives 144 per item; the ore-dictionary entry carries its given
        // 288.
        assertEquals(144, m.matches(new ItemStack(Items.field_151032_g)).get().amount);
        List<RecipeMatch> melt = TinkerRegistry.getAllMeltingRecipies().stream().filter(r -> r.fluid == m.getFluid())
                .map(r -> r.input).collect(Collectors.toList());
        // Exactly two melting recipes produce the material's fluid, one for each add_item step.
        assertEquals(2, melt.size());
        assertTrue(melt.stream().anyMatch(r -> r instanceof RecipeMatch.Oredict && r.amountMatched == 288));
        assertTrue(melt.stream().anyMatch(r -> r.amountMatched == 144 && r.getInputs().get(0).func_77973_b() == Items.field_151032_g));
    }

    @Test
    void stats() {
        assertEquals(204, ((HeadMaterialStats) m.getStats("head")).durability);
        // The core params [12.5,3] give a defense of 3, the second value.
        assertEquals(3f, ((CoreMaterialStats) m.getStats("core")).defense);
        MaterialStateField field = (MaterialStateField) m.getStats(MaterialStateField.STATE_NAME);
        assertEquals(5000, field.energy_limit);
        assertSame(Hydrogenation_tinker.Traits.default_field, field.type);
        // Three stats remain: head, core and field; the tconevo.magic step adds none here.
        assertEquals(3, m.getAllStats().size());
    }

    @Test
    void traitsAndShardData() {
        // A trait added with no part is checked with a null part.
        assertTrue(m.hasTrait("hytic_slash", "head") && m.hasTrait("hytic_heavy", "head") && m.hasTrait("hytic_foodie", null));
        assertFalse(m.hasTrait("hytic_sharpen", "head"));
        assertFalse(m.hasTrait("hytic_silence", "extra"));
        ShardData data = ShardData.getData(m);
        // Object-form traits keep their extra keys as NBT per part: k is 5 for hytic_heavy, and
        // the two potion_energy entries form a list whose second entry has level 3.
        assertEquals(5, ((NBTTagCompound) data.getPartModifies("head").get("hytic_heavy")).func_74762_e("k"));
        NBTTagList list = (NBTTagList) data.getPartModifies("head").get("hytic_potion_energy");
        assertEquals(3, list.func_150305_b(1).func_74762_e("level"));
    }

    @Test
    void filesWriteAndReadBack() {
        JsonElement in = new JsonParser().parse("{'_enhances':{'add':{'hytic_slash':[{'matched':2,'items':["
                + "{'type':'item','id':'minecraft:arrow','Count':2},{'type':'name','name':'.*','Count':3}]}]},"
                + "'remove':{'hytic_slash':[[{'id':'minecraft:compass'}]]}},'t2r':{'new_material':true,'steps':["
                + "{'type':'add_fluid','fluid_name':'t2_r','new':true,'color':'ff8800','speed':4,'temperature':900,"
                + "'density':50,'bright':3,'burn':false},{'type':'add_item','id':'minecraft:arrow','ore_dict':'ingotT2','value':288},"
                + "{'type':'add_trait','part':'head','traits':['hytic_slash',{'identifier':'hytic_heavy','k':5,'on':true}]}]}}");
        // Parse, read into Modifies and write back must equal the input, so reading and writing
        // agree on every field used here, including density, bright and 'on'.
        assertEquals(in, Modifies.GSON_INSTANCE.toJsonTree(Modifies.GSON_INSTANCE.fromJson(in, Modifies.class)));
        JsonElement item = Enhances.GSON_INSTANCE.toJsonTree(new IngredientEqual(new ItemStack(Items.field_151032_g, 2)), JsonIngredient.class);
        // Two arrows written as a JsonIngredient must read back with a count of 2.
        assertEquals(2, Enhances.GSON_INSTANCE.fromJson(item, JsonIngredient.class).getCount());
    }
}
