// Stand-in for Tinkers' Construct's Category: a tool category (weapon, harvest, launcher...).
package slimeknights.tconstruct.library.tinkering;

public final class Category {
    public static final Category TOOL = new Category("tool");
    public static final Category WEAPON = new Category("weapon");
    public static final Category HARVEST = new Category("harvest");
    public static final Category LAUNCHER = new Category("launcher");
    public static final Category PROJECTILE = new Category("projectile");

    public final String name;

    public Category(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
