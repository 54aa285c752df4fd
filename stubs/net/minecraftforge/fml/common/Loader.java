// Stand-in for Forge 1.12.2's Loader: mod presence, the config folder, and the host that loads the mod and runs console commands.
package net.minecraftforge.fml.common;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.core.config.Configurator;

import c4.conarm.common.armor.modifiers.ArmorModifiers;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.item.Item;
import net.minecraft.potion.Potion;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.config.Config;
import net.minecraftforge.common.config.ConfigManager;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLLoadCompleteEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.registry.EntityEntry;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.IForgeRegistryEntry;
import slimeknights.tconstruct.tools.TinkerModifiers;

public class Loader {
    public static final String MOD_CLASS = "threshold.hydrogenation_tinker.Hydrogenation_tinker";
    private static final List<String> MODS = Arrays.asList("tconstruct", "mantle", "conarm", "hydrogenation_tinker");
    private static final Logger LOG = LogManager.getLogger("FML");
    private static Loader instance;
    private static Loader loaded;
    private static Side side = Side.CLIENT;
    private static String activeModId = "minecraft";

    private File configDir = new File("config");
    private Object mod;
    private MinecraftServer server;

    public static Loader instance() {
        if (instance == null) instance = new Loader();
        return instance;
    }

    /**
     * This answers from the fixed list of four ids, not from the mods actually found, so any other
     * id gives false.
     */
    public static boolean isModLoaded(String modname) {
        return MODS.contains(modname);
    }

    public File getConfigDir() {
        return configDir;
    }

    // Host: the side the game was loaded on (CLIENT until a server-side load).
    public static Side side() {
        return side;
    }

    // Host: the mod id given to registry names without a domain.
    public static String activeModId() {
        return activeModId;
    }

    // Host: the MinecraftServer made by load.
    public MinecraftServer getServer() {
        return server;
    }

    // Host: runs one console line (leading slash optional) as a command with the server as sender; returns the replies.
    public String runCommand(String line) {
        line = line.trim();
        if (line.startsWith("/")) line = line.substring(1);
        return server.executeCommand(server, line);
    }

    // Host: loads the mod on one side and starts its server, as PLAN.md "The start" says; a second call returns the loaded instance.
    public static synchronized Loader load(boolean client, File configDir) {
        // A second call returns the first loader as it is and ignores its own side and config
        // folder.
        if (loaded != null) return loaded;
        Configurator.setRootLevel(Level.INFO);
        Loader loader = instance();
        side = client ? Side.CLIENT : Side.SERVER;
        loader.configDir = configDir;
        configDir.mkdirs();
        LOG.info("Loading {} on the {} side, config folder {}", MOD_CLASS, side, configDir.getAbsolutePath());
        try {
            loader.start(client);
        } catch (ReflectiveOperationException | IOException e) {
            throw new IllegalStateException("Loading the mod failed", e);
        } finally {
            // The id is reset even when loading fails, so names registered later fall back to the
            // minecraft domain.
            activeModId = "minecraft";
        }
        loaded = loader;
        return loader;
    }

    private void start(boolean client) throws ReflectiveOperationException, IOException {
        ClassLoader cl = Loader.class.getClassLoader();
        Class<?> modClass = Class.forName(MOD_CLASS, false, cl);
        String modId = modClass.getAnnotation(Mod.class).modid();
        activeModId = modId;
        // Only classes under the mod class's package are scanned, so annotations on classes
        // outside it are never acted on.
        List<Class<?>> classes = scan(cl, MOD_CLASS.substring(0, MOD_CLASS.lastIndexOf('.')));
        LOG.info("Constructing mod {} ({} classes found)", modId, classes.size());
        mod = modClass.getDeclaredConstructor().newInstance();
        for (Class<?> c : classes) {
            for (Field f : fields(c)) {
                if (!Modifier.isStatic(f.getModifiers())) continue;
                SidedProxy proxy = f.getAnnotation(SidedProxy.class);
                // The annotation's value is ignored, so each static field marked this way in any
                // scanned class gets this mod; Forge can fill such a field with another mod named
                // by value.
                if (f.isAnnotationPresent(Mod.Instance.class)) {
                    f.setAccessible(true);
                    f.set(null, mod);
                } else if (proxy != null) {
                    String name = client ? proxy.clientSide() : proxy.serverSide();
                    f.setAccessible(true);
                    f.set(null, Class.forName(name, true, cl).getDeclaredConstructor().newInstance());
                    LOG.info("Injected proxy {} into {}.{}", name, c.getName(), f.getName());
                }
            }
        }
        for (Class<?> c : classes) {
            if (c.isAnnotationPresent(Config.class)) ConfigManager.register(c);
        }
        LOG.info("Syncing config of {}", modId);
        ConfigManager.sync(modId, Config.Type.INSTANCE);
        for (Class<?> c : classes) {
            Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (sub != null && Arrays.asList(sub.value()).contains(side)) {
                LOG.info("Registering event subscriber {}", c.getName());
                MinecraftForge.EVENT_BUS.register(c);
            }
        }
        LOG.info("Pre-initialization");
        lifecycle(new FMLPreInitializationEvent());
        LOG.info("Registry events");
        registryEvent(Block.class, ForgeRegistries.BLOCKS);
        registryEvent(Item.class, ForgeRegistries.ITEMS);
        registryEvent(Potion.class, ForgeRegistries.POTIONS);
        registryEvent(SoundEvent.class, ForgeRegistries.SOUND_EVENTS);
        registryEvent(EntityEntry.class, ForgeRegistries.ENTITIES);
        if (client) {
            LOG.info("Loading client resources");
            Minecraft.func_71410_x().loadClientResources();
        }
        LOG.info("Initialization");
        lifecycle(new FMLInitializationEvent());
        LOG.info("Post-initialization");
        // The dependencies' post-init runs first: Tinkers' and Construct's Armory's extra-trait modifiers.
        TinkerModifiers.registerExtraTraitModifiers();
        ArmorModifiers.registerExtraTraitModifiers();
        lifecycle(new FMLPostInitializationEvent());
        LOG.info("Load complete");
        lifecycle(new FMLLoadCompleteEvent());
        LOG.info("Starting server");
        // The server is made and its starting event is posted once, during loading, whereas Forge
        // posts that event each time a server starts.
        server = new MinecraftServer();
        lifecycle(new FMLServerStartingEvent(server));
        LOG.info("Server started");
    }

    private static <T extends IForgeRegistryEntry<T>> void registryEvent(Class<T> type, IForgeRegistry<T> registry) {
        MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<>(type, registry));
        LOG.info("Registry {}: {} entries", type.getSimpleName(), registry.getKeys().size());
    }

    private void lifecycle(Object event) throws ReflectiveOperationException {
        for (Class<?> c = mod.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.isAnnotationPresent(Mod.EventHandler.class) && m.getParameterCount() == 1
                        && m.getParameterTypes()[0].isInstance(event)) {
                    m.setAccessible(true);
                    try {
                        m.invoke(Modifier.isStatic(m.getModifiers()) ? null : mod, event);
                    } catch (java.lang.reflect.InvocationTargetException e) {
                        Throwable t = e.getCause();
                        if (t instanceof RuntimeException) throw (RuntimeException) t;
                        if (t instanceof Error) throw (Error) t;
                        throw e;
                    }
                }
            }
        }
    }

    private static List<Field> fields(Class<?> c) {
        try {
            return Arrays.asList(c.getDeclaredFields());
        } catch (Throwable t) {
            return new ArrayList<>();
        }
    }

    // The classes of a package (and its subpackages) on the classpath, in name order; unloadable ones are skipped.
    private static List<Class<?>> scan(ClassLoader cl, String pkg) throws IOException {
        String path = pkg.replace('.', '/');
        TreeSet<String> names = new TreeSet<>();
        Enumeration<URL> roots = cl.getResources(path);
        while (roots.hasMoreElements()) {
            URL url = roots.nextElement();
            if ("jar".equals(url.getProtocol())) {
                try (JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile()) {
                    for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                        String n = e.nextElement().getName();
                        if (n.startsWith(path + "/") && n.endsWith(".class")) names.add(n);
                    }
                }
            } else if ("file".equals(url.getProtocol())) {
                Path dir = Paths.get(URLDecoder.decode(url.getPath(), "UTF-8"));
                Path root = dir;
                // The loop climbs one parent per package segment: for
                // threshold/hydrogenation_tinker it goes two steps up from the package folder to
                // the classpath root, so each name is relative to that root, as in jars.
                for (int i = path.split("/").length; i > 0; i--) root = root.getParent();
                try (Stream<Path> s = Files.walk(dir)) {
                    for (Path p : (Iterable<Path>) s::iterator)
                        if (p.toString().endsWith(".class")) names.add(root.relativize(p).toString().replace(File.separatorChar, '/'));
                }
            }
        }
        List<Class<?>> out = new ArrayList<>();
        for (String n : names) {
            try {
                out.add(Class.forName(n.substring(0, n.length() - 6).replace('/', '.'), false, cl));
            } catch (Throwable t) {
                LOG.debug("Skipping {}: {}", n, t);
            }
        }
        return out;
    }

    // Host: `--client` loads the client side, `--config DIR` sets the config folder (default `config`); then console commands until `stop`.
    public static void main(String[] args) throws IOException {
        boolean client = false;
        File dir = new File("config");
        for (int i = 0; i < args.length; i++) {
            if ("--client".equals(args[i])) client = true;
            else if ("--config".equals(args[i]) && i + 1 < args.length) dir = new File(args[++i]);
            else throw new IllegalArgumentException("Unknown argument " + args[i] + " (use --client and --config DIR)");
        }
        Loader loader = load(client, dir);
        System.out.println("Ready. Type a command, or stop to quit.");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty()) continue;
            if (line.equals("stop") || line.equals("/stop")) break;
            try {
                String reply = loader.runCommand(line);
                if (reply != null && !reply.isEmpty()) System.out.println(reply);
            } catch (RuntimeException e) {
                LOG.error("Command failed: " + line, e);
            }
        }
        LOG.info("Stopping server");
    }
}
