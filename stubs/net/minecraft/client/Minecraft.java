// Stand-in for Minecraft's client: the player, level and screen the host sets, and the client's renderers, font, textures and assets.
package net.minecraft.client;

import java.util.Optional;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.entity.player.Player;

public class Minecraft {
	private static Minecraft instance;
	public Player player;
	public ClientLevel level;
	public Screen screen;
	public final GameRenderer gameRenderer = new GameRenderer();
	public final Font font = new Font();
	public final ParticleEngine particleEngine;
	/**
	 * The window size is fixed here, unlike Minecraft's, which follows the game window.
	 */
	private final Window window = new Window(427, 240);
	private final TextureManager textureManager = new TextureManager();
	private final EntityModelSet entityModels = new EntityModelSet();
	private final ItemRenderer itemRenderer = new ItemRenderer();
	private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher(gameRenderer.getMainCamera(), itemRenderer, new BlockRenderDispatcher(), entityModels);
	private final ClientPacketListener connection = new ClientPacketListener();
	// The client's resources are the assets/ files on the classpath.
	private final ResourceManager resourceManager = new ResourceManager(null) {
		@Override
		public Optional<Resource> getResource(ResourceLocation id) {
			return Optional.ofNullable(Minecraft.class.getClassLoader().getResource("assets/" + id.getNamespace() + "/" + id.getPath())).map(Resource::new);
		}
	};

	private Minecraft() {
		TextureAtlas particles = new TextureAtlas();
		textureManager.register(TextureAtlas.LOCATION_PARTICLES, particles);
		this.particleEngine = new ParticleEngine(particles);
	}

	public static Minecraft getInstance() {
		if (instance == null)
			instance = new Minecraft();
		return instance;
	}

	public Window getWindow() {
		return window;
	}

	public TextureManager getTextureManager() {
		return textureManager;
	}

	public ResourceManager getResourceManager() {
		return resourceManager;
	}

	public EntityModelSet getEntityModels() {
		return entityModels;
	}

	public ItemRenderer getItemRenderer() {
		return itemRenderer;
	}

	public EntityRenderDispatcher getEntityRenderDispatcher() {
		return entityRenderDispatcher;
	}

	public ClientPacketListener getConnection() {
		return player == null ? null : connection;
	}

	public void setScreen(Screen screen) {
		// The previous screen's removed() is not called here, though Minecraft's setScreen calls
		// it.
		this.screen = screen;
		if (screen != null)
			screen.init(this, window.getGuiScaledWidth(), window.getGuiScaledHeight());
	}
}
