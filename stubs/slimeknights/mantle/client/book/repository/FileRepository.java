// Stand-in for Mantle's FileRepository: a book folder on the classpath ("domain:path" -> assets/domain/path) with an index.json of sections.
package slimeknights.mantle.client.book.repository;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.google.gson.JsonParseException;

import net.minecraft.util.ResourceLocation;

import slimeknights.mantle.client.book.BookLoader;
import slimeknights.mantle.client.book.data.SectionData;

public class FileRepository extends BookRepository {
    public final String location;

    public FileRepository(String location) {
        this.location = location;
    }

    @Override
    public List<SectionData> getSections() {
        String index = readText("index.json");
        if (index == null) return new ArrayList<>();
        try {
            SectionData[] sections = BookLoader.GSON.fromJson(index, SectionData[].class);
            return sections == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(sections));
        } catch (JsonParseException e) {
            throw new JsonParseException("Bad book index of " + location + ": " + e.getMessage(), e);
        }
    }

    // A path with a domain ("domain:path") is read from that domain's assets, any other from this book's folder.
    @Override
    public String readText(String path) {
        ResourceLocation base = new ResourceLocation(location);
        ResourceLocation file = path.contains(":") ? new ResourceLocation(path) : new ResourceLocation(base.func_110624_b(), base.func_110623_a() + "/" + path);
        // Files come from the classpath, not Minecraft's resource manager as in Mantle, so
        // resource packs cannot replace them.
        InputStream in = FileRepository.class.getClassLoader().getResourceAsStream("assets/" + file.func_110624_b() + "/" + file.func_110623_a());
        if (in == null) return null;
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = stream.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }
}
