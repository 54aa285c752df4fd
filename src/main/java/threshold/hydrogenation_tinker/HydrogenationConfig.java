/*
 * Holds the mod's options as public static fields that Forge's config system reads from and writes
 * to the config file for mod id "hydrogenation_tinker". Nested objects such as TRAITS_CONFIG and
 * MATERIALS become subcategories whose public fields are options too. The code reads these fields
 * directly, as ClientProxy does with test.
 */
package threshold.hydrogenation_tinker;

import net.minecraftforge.common.config.Config;
import net.minecraftforge.fml.common.Mod;

@Config(modid = "hydrogenation_tinker")
@Mod.EventBusSubscriber(modid = "hydrogenation_tinker")
public class HydrogenationConfig {
    @Config.Ignore
    private static final String config = "hydrogenation_tinker.config.";

    /**
     * Besides adding test material, this flag gates the Tweak book transformer and
     * Tester.client_init in ClientProxy.
     */
    @Config.LangKey(config + "test")
    @Config.Comment("True means add test material,false means don't add test material")
    public static boolean test = false;
    /**
     * Empty by default, so no potion effect is listed unless a pack adds entries.
     */
    @Config.LangKey(config + "debuff_note")
    @Config.Comment("Note some potion effects to be negative")
    public static String[] debuff_note = new String[0];
    @Config.LangKey(config + "meme")
    @Config.Comment("Adding some joke effect")
    public static boolean joking = false;
    /**
     * Empty by default, so no entity is listed unless a pack adds entries.
     */
    @Config.LangKey(config + "bosses")
    @Config.Comment("Add some entity that are boss")
    public static String[] bosses = new String[0];

    @Config.Comment("Enable Energy Sword?")
    public static boolean ENERGY_SWORD_ENABLE = true;

    @Config.Comment({
            "HydrogenationTinker will track part used on extra trait modify",
            "Some system(Such as dynamic trait) will use this information",
            "However, it can only detect the extra trait modify by a recipe contains a part on tool station",
            "So,if your modpack change the way to got extra trait modify,please close it and track it by yourself...",
            "(Tracking information is saved at part_type in extra trait modifier tag)"})
    public static boolean AUTO_EXTRA_TRAIT_TRACKER = false;

    /**
     * The final instance is kept, and Forge fills its public fields in place from the file.
     */
    @Config.Comment("Configuration each trait")
    public static final TraitsConfig TRAITS_CONFIG = new TraitsConfig();

    @Config.Comment("Add or modify materials")
    public static final CustomMaterials MATERIALS = new CustomMaterials();

    public static class TraitsConfig{
        @Config.Comment("The durability used by Shock Area(电能激荡) trait,you can determine it by electric to durability trait ratio.")
        @Config.RangeInt(min = 0)
        public int Shock_Area_Cost = 1;

        @Config.Comment("The ether nugget given by ether_infuse(渗透)")
        public String Ether_nugget_id = "minecraft:iron_nugget";

        @Config.Comment("Time of black hole formed by Horizon and Klein Bottle exist(黑洞由黑洞边缘和无始无终生成)")
        @Config.RangeInt(min = 0)
        public int MAX_LIVING_TIME_BLACK_HOLE = 200;

        @Config.Comment("Radius of black hole")
        @Config.RangeInt(min = 0)
        public int BLACK_HOLE_RADIUS = 3;

        /**
         * Read as a percentage, so the default 25 means 25%. There is no range annotation, so the
         * config layer does not bound it.
         */
        @Config.Comment("Percentage damage of black hole to non-player and non-boss entity(Unit:%)")
        public float BLACK_HOLE_DAMAGE_NON_BOSS = 25;

        @Config.Comment("Damage of black hole to boss.")
        public float BLACK_HOLE_DAMAGE_BOSS = 30;

        @Config.Comment("Damage of black hole to player.")
        public float BLACK_HOLE_DAMAGE_PLAYER = 4.5f;

        /**
         * When true, this option overrides the default case in which a black hole made by Horizon
         * breaks blocks.
         */
        @Config.Comment("Make all black hole can't break block,in default case Horizon will break")
        public boolean FORCED_SAFE_BLACK_HOLE = false;

        @Config.Comment({"The size of camera of trait far seek", "If lower than zero,the size will automatic change ingame"})
        public int FAR_SEEK_CAMERA_SIZE = -1;
    }

    public static class CustomMaterials{
        @Config.Comment({
                "To make all modifies files can support other mod's parts",
                "format:",
                "<register_name>=<class path>(<param1>,<param2>,...)",
                "<register_name>:Register name of this part type in TiC2",
                "<class path>:Class path of the part state.",
                "<param>:parameter of construct method.",
                "Accepts:",
                "INT:integer,STRING:string,FLOAT:float decimal,DOUBLE:double decimal",
                "At most case you WON'T need change this,I set it for compat TConEvo,Total's Tinker and most mods."})
        public String[] SPECIAL_PARTS = new String[]{
            "tconevo.magic=xyz.phanta.tconevo.material.stats.MagicMaterialStats(INT,FLOAT,FLOAT,INT)",
            "core=c4.conarm.lib.materials.CoreMaterialStats(FLOAT,FLOAT)",
            "plates=c4.conarm.lib.materials.PlatesMaterialStats(FLOAT,FLOAT,FLOAT)",
            "trim=c4.conarm.lib.materials.TrimMaterialStats(FLOAT)",
            "body=com.jozufozu.yoyos.tinkers.materials.BodyMaterialStats(FLOAT,FLOAT,INT)",
            "axle=com.jozufozu.yoyos.tinkers.materials.AxleMaterialStats(FLOAT,FLOAT)",
            "cord=com.jozufozu.yoyos.tinkers.materials.CordMaterialStats(FLOAT,FLOAT)",
            "battery_cell=landmaster.plustic.tools.stats.BatteryCellMaterialStats(INT)",
            "laser_medium=landmaster.plustic.tools.stats.LaserMediumMaterialStats(FLOAT,FLOAT)",
            "explosivecore=uvmidnight.totaltinkers.explosives.materials.ExplosiveMaterialStats(FLOAT,FLOAT,INT)",
            "backpack=lance5057.tDefense.core.materials.stats.BackpackMaterialStats(INT,INT,INT)",
            "bauble=lance5057.tDefense.core.materials.stats.BaubleMaterialStats(INT)",
            "chest=lance5057.tDefense.core.materials.stats.ChestMaterialStats(INT,INT,INT,FLOAT)",
            "fabric=lance5057.tDefense.core.materials.stats.FabricMaterialStats(INT,INT,INT,FLOAT)",
            "feet=lance5057.tDefense.core.materials.stats.FeetMaterialStats(INT,INT,INT,FLOAT)",
            "helm=lance5057.tDefense.core.materials.stats.HelmMaterialStats(INT,INT,INT,FLOAT)",
            "legs=lance5057.tDefense.core.materials.stats.LegsMaterialStats(INT,INT,INT,FLOAT)",
            "shield=lance5057.tDefense.core.materials.stats.ShieldMaterialStats(INT,INT)"
        };
    }
}
