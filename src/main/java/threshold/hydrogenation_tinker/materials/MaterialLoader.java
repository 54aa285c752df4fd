/*
 * Drives material modification files through the mod's load stages. read_part_types turns config
 * rows into StateSupplierHandler entries, loadDefaultConfig puts the bundled example into the
 * hydrogenationTinker config folder, and getModifies parses every file in that folder into
 * Modifies objects. pre_init stores that list in last_load, and init, post_init and start replay
 * it at their own stages, so pre_init must run first. hotReload re-reads the folder and applies
 * the RUNNING stage. Both start and hotReload end by rebuilding extra-trait modifiers through
 * MaterialSaver.
 */
package threshold.hydrogenation_tinker.materials;

import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.Writer;
import java.nio.file.FileAlreadyExistsException;
import java.nio.file.Files;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;

import net.minecraft.command.ICommandSender;
import net.minecraft.util.text.TextComponentString;
import net.minecraftforge.fml.common.Loader;

import threshold.hydrogenation_tinker.HydrogenationConfig;
import threshold.hydrogenation_tinker.Hydrogenation_tinker;
import threshold.hydrogenation_tinker.utils.EnumLoadStage;

public class MaterialLoader {
    /**
     * Holds the Modifies parsed by the last pre_init or hotReload call; it stays null until one of
     * them runs, so the other stage methods depend on that call.
     */
    private static List<Modifies> last_load;

    /**
     * Each config row has the shape name=class(TYPE,...). When the class cannot be found, a
     * NotFindSupplier placeholder is stored under the name. An unknown type name makes valueOf
     * throw IllegalArgumentException, which is only printed and leaves no entry.
     */
    public static void read_part_types() {
        String[] group;
        for (String row : HydrogenationConfig.MATERIALS.SPECIAL_PARTS) {
            // The regex rewrites name=path(types) as name~path~types so that one split yields
            // three parts. A row without parentheses is not rewritten and splits into one part. A
            // row like a=b() becomes a~b~, and split drops the trailing empty part. Both cases
            // give fewer than three parts and are skipped.
            group = row.replaceAll("([^=]*)=([^(]*)\\(([^)]*)\\)", "$1~$2~$3").split("~");
            if (group.length == 3) {
                String name = group[0];
                String path = group[1];
                group = group[2].split(",");
                try {
                    Class<?> clazz = Class.forName(path);
                    StateSupplierHandler.EnumTypeAcceptable[] types = new StateSupplierHandler.EnumTypeAcceptable[group.length];
                    for (int i = 0; i < group.length; i++) {
                        types[i] = StateSupplierHandler.EnumTypeAcceptable.valueOf(group[i]);
                    }
                    StateSupplierHandler handler = new StateSupplierHandler(name, clazz, types);
                    StateSupplierHandler.STATE_PROVIDER.put(name, handler);
                } catch (ClassNotFoundException e) {
                    Hydrogenation_tinker.LOGGER.warn("[HydrogenationTiC]A material state {} doesn't loaded.Create an buffer to instead.If you can't find your part or your compat mod crash,please check config.", name);
                    StateSupplierHandler.STATE_PROVIDER.put(name, new StateSupplierHandler.NotFindSupplier());
                } catch (IllegalArgumentException | NoSuchMethodException e1) {
                    e1.printStackTrace();
                }
            }
        }
    }


    /**
     * Uses mkdir rather than mkdirs, so the parent config directory must already exist. If
     * creation fails, the method logs a warning and returns without copying anything.
     */
    public static void loadDefaultConfig() {
        File configDir = Loader.instance().getConfigDir();
        File configsDir = new File(configDir, "hydrogenationTinker");
        if (!configsDir.exists()) {
            boolean success = false;
            try {
                success = configsDir.mkdir();
            } catch (SecurityException ignore) {
            }
            if (!success) {
                Hydrogenation_tinker.LOGGER.warn("The config dir cannot be created.");
                return;
            }
        }
        InputStream stream = Hydrogenation_tinker.class.getResourceAsStream("/example.json");
        if (stream != null) {
            try (InputStream source = stream) {
                // Files.copy without REPLACE_EXISTING throws FileAlreadyExistsException when
                // example.json is already there, so an existing copy is never overwritten.
                Files.copy(source, new File(configsDir, "example.json").toPath());
            } catch (FileAlreadyExistsException exists) {
                Hydrogenation_tinker.LOGGER.warn("[HydrogenationTiC]example.json is exist,so stop recreate it.");
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            Hydrogenation_tinker.LOGGER.warn("[HydrogenationTiC] cannot load example because packing exception!");
        }
    }

    /**
     * Every entry in the folder is parsed, including example.json. A file that fails to read or
     * parse is logged and left out, so it does not block the rest. An empty list is returned when
     * the folder cannot be created or listed.
     */
    public static List<Modifies> getModifies() {
        File configDir = Loader.instance().getConfigDir();
        File configsDir = new File(configDir, "hydrogenationTinker");
        if (!configsDir.exists()) {
            boolean success = false;
            try {
                success = configsDir.mkdir();
            } catch (SecurityException ignore) {
            }
            if (!success) {
                Hydrogenation_tinker.LOGGER.warn("The config dir cannot be created.");
                return new LinkedList<>();
            }
        }
        File[] files = configsDir.listFiles();
        if (files == null) return new LinkedList<>();
        List<Modifies> result = new LinkedList<>();
        for (File file : files) {
            try {
                result.add(Modifies.fromFile(file));
            } catch (IOException | JsonParseException e) {
                Hydrogenation_tinker.LOGGER.warn("Fail to load modifies in file {}", file.getAbsolutePath());
                e.printStackTrace();
            }
        }
        return result;
    }

    public static void pre_init() {
        last_load = getModifies();
        // Each file is applied inside its own try block, so an exception in one file still lets
        // the others apply at this stage.
        for (Modifies modify : last_load) {
            try {
                modify.apply(EnumLoadStage.PRE_INIT);
            } catch (Exception e) {
                Hydrogenation_tinker.LOGGER.warn("Fail to load a modify file.");
                e.printStackTrace();
            }
        }
    }

    public static void init() {
        for (Modifies modify : last_load) {
            try {
                modify.apply(EnumLoadStage.INIT);
            } catch (Exception e) {
                Hydrogenation_tinker.LOGGER.warn("Fail to load a modify file.");
                e.printStackTrace();
            }
        }
    }

    public static void post_init() {
        for (Modifies modify : last_load) {
            try {
                modify.apply(EnumLoadStage.POST_INIT);
            } catch (Exception e) {
                Hydrogenation_tinker.LOGGER.warn("Fail to load a modify file.");
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs the COMPLETE stage, then rebuilds extra-trait modifiers for every material snapshotted
     * in MaterialSaver.CHANGED.
     */
    public static void start() {
        for (Modifies modify : last_load) {
            try {
                modify.apply(EnumLoadStage.COMPLETE);
            } catch (Exception e) {
                Hydrogenation_tinker.LOGGER.warn("Fail to load a modify file.");
                e.printStackTrace();
            }
        }
        MaterialSaver.changeExtraTrait();
    }

    /**
     * Replaces last_load with a fresh read of the folder and applies each file at the RUNNING
     * stage. Only Gson I/O and syntax errors are caught per file here; when tracer is non-null,
     * their stack trace is also sent to it line by line.
     */
    public static void hotReload(ICommandSender tracer) {
        last_load = getModifies();
        for (Modifies modify : last_load) {
            try {
                modify.apply(EnumLoadStage.RUNNING);
            } catch (JsonIOException | JsonSyntaxException e) {
                Hydrogenation_tinker.LOGGER.warn("Fail to load a modify file.");
                e.printStackTrace();
                if (tracer != null) {
                    // Adapter that buffers characters until a newline and then sends each finished
                    // line to tracer as its own text component. flush and close send whatever is
                    // buffered and start a new buffer.
                    PrintWriter writer = new PrintWriter(new Writer() {
                        StringBuilder left = new StringBuilder();

                        @Override
                        public void write(@Nonnull char[] cbuf, int off, int len) {
                            for (int i = off; i < off + len; i++) {
                                char c = cbuf[i];
                                if (c != '\n') left.append(c);
                                else {
                                    tracer.func_145747_a(new TextComponentString(left.toString()));
                                    left = new StringBuilder();
                                }
                            }
                        }

                        @Override
                        public void flush() {
                            tracer.func_145747_a(new TextComponentString(left.toString()));
                            left = new StringBuilder();
                        }

                        @Override
                        public void close() {
                            tracer.func_145747_a(new TextComponentString(left.toString()));
                            left = new StringBuilder();
                        }
                    });
                    writer.println("Failed to load a modify file");
                    e.printStackTrace(writer);
                }
            }
        }
        MaterialSaver.changeExtraTrait();
        // Sent after the trait refresh, so the message marks the end of the whole reload.
        if (tracer != null) {
            tracer.func_145747_a(new TextComponentString("Finish!"));
        }
    }
}
