// Stand-in for Minecraft 1.12.2's Minecraft client: the local player, screen, settings, resources and the client load steps.
package net.minecraft.client;

import java.io.FileNotFoundException;
import java.io.InputStream;

import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.client.resources.IResourceManager;
import net.minecraft.client.settings.GameSettings;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.event.TextureStitchEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import net.minecraftforge.fml.common.gameevent.TickEvent;

public class Minecraft {
    private static Minecraft instance;

    public EntityPlayerSP field_71439_g;
    public GuiScreen currentScreen;
    public final GameSettings field_71474_y = new GameSettings();
    public final TextureManager field_71446_o = new TextureManager();
    public int displayWidth = 854;
    public int displayHeight = 480;
    private final IResourceManager resourceManager = location -> {
        String path = "assets/" + location.func_110624_b() + "/" + location.func_110623_a();
        InputStream in = Minecraft.class.getClassLoader().getResourceAsStream(path);
        if (in == null) throw new FileNotFoundException(location.toString());
        return () -> in;
    };
    private final RenderManager renderManager = new RenderManager(field_71446_o);
    private TextureMap textureMap;

    public static synchronized Minecraft func_71410_x() {
        if (instance == null) instance = new Minecraft();
        return instance;
    }

    public RenderManager func_175598_ae() { return renderManager; }

    public IResourceManager func_110442_L() { return resourceManager; }

    public void func_147108_a(GuiScreen screen) {
        GuiScreen old = currentScreen;
        currentScreen = screen;
        if (old != null && old != screen) old.func_146281_b();
        if (screen != null) {
            ScaledResolution resolution = new ScaledResolution(this);
            screen.setWorldAndResolution(this, resolution.func_78326_a(), resolution.func_78328_b());
        }
    }

    // Host: the client's resource steps of the start, between the registry events and FMLInitializationEvent:
    // model registration, texture stitching, model baking and the entity renderers.
    public void loadClientResources() {
        MinecraftForge.EVENT_BUS.post(new ModelRegistryEvent());
        textureMap = new TextureMap();
        MinecraftForge.EVENT_BUS.post(new TextureStitchEvent.Pre(textureMap));
        MinecraftForge.EVENT_BUS.post(new TextureStitchEvent.Post(textureMap));
        ModelLoader.bakeModels(resourceManager);
        RenderingRegistry.loadEntityRenderers(renderManager);
    }

    // Host: one client tick (ClientTickEvent START and END) after updating the open screen.
    public void runTick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (currentScreen != null) currentScreen.func_73876_c();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    // Host: the block and item texture atlas stitched by loadClientResources (null before it).
    public TextureMap getTextureMap() { return textureMap; }
}
