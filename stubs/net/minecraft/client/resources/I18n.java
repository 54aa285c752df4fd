// Stand-in for Minecraft 1.12.2's I18n: formats lines from every assets/<domain>/lang/en_us.lang on the classpath.
package net.minecraft.client.resources;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Pattern;

public class I18n {
    private static final Pattern NUMERIC = Pattern.compile("%(\\d+\\$)?[\\d.]*[df]");
    private static Map<String, String> lines;

    public static String func_135052_a(String key, Object... args) {
        String line = table().get(key);
        if (line == null) return key;
        try {
            return String.format(line, args);
        } catch (IllegalFormatException e) {
            return "Format error: " + line;
        }
    }

    // Host: drops the loaded lines so the next call reads the lang files again.
    public static synchronized void reload() {
        lines = null;
    }

    /**
     * Only en_us is ever loaded here, whatever language is selected, and resource packs are not
     * consulted, unlike Minecraft, which loads the chosen language over en_us.
     */
    private static synchronized Map<String, String> table() {
        if (lines != null) return lines;
        Map<String, String> map = new HashMap<>();
        ClassLoader loader = I18n.class.getClassLoader();
        try {
            Enumeration<URL> roots = loader.getResources("assets");
            while (roots.hasMoreElements()) {
                URL root = roots.nextElement();
                if ("file".equals(root.getProtocol())) {
                    File[] domains = new File(root.toURI()).listFiles(File::isDirectory);
                    if (domains == null) continue;
                    for (File domain : domains) {
                        File lang = new File(domain, "lang/en_us.lang");
                        if (lang.isFile()) try (InputStream in = lang.toURI().toURL().openStream()) { read(in, map); }
                    }
                } else if ("jar".equals(root.getProtocol())) {
                    JarFile jar = ((JarURLConnection) root.openConnection()).getJarFile();
                    Enumeration<JarEntry> entries = jar.entries();
                    while (entries.hasMoreElements()) {
                        String name = entries.nextElement().getName();
                        if (name.matches("assets/[^/]+/lang/en_us\\.lang"))
                            try (InputStream in = jar.getInputStream(jar.getEntry(name))) { read(in, map); }
                    }
                }
            }
        } catch (Exception e) {
            // One unreadable file makes the whole load throw here, whereas Minecraft skips a
            // domain whose lang file fails to load.
            throw new RuntimeException("Cannot read the lang files", e);
        }
        return lines = map;
    }

    private static void read(InputStream in, Map<String, String> map) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        for (String line; (line = reader.readLine()) != null; ) {
            if (line.isEmpty() || line.charAt(0) == '#') continue;
            int eq = line.indexOf('=');
            if (eq <= 0) continue;
            map.put(line.substring(0, eq), NUMERIC.matcher(line.substring(eq + 1)).replaceAll("%$1s"));
        }
    }
}
