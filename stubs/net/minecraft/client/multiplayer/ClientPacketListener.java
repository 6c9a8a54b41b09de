// Stand-in for Minecraft's ClientPacketListener: the client's end of the connection (payloads go through PacketDistributor); it opens and closes the screen of a menu the server opens and closes, and adds the particles the server sends.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.util.RandomSource;
import net.minecraft.world.inventory.MenuType;

public class ClientPacketListener {
	private final RandomSource random = RandomSource.create();

	public void handleOpenScreen(MenuType<?> type, int containerId, Component title, RegistryFriendlyByteBuf extraData) {
		MenuScreens.create(type, Minecraft.getInstance(), containerId, title, extraData);
	}

	public void handleContainerClose() {
		Minecraft.getInstance().player.containerMenu = null;
		Minecraft.getInstance().setScreen(null);
	}

	// As vanilla's handleParticleEvent: count 0 is one particle moving at speed times the deltas; else count particles spread by the deltas (gaussian), each with a gaussian speed.
	public void handleParticleEvent(ParticleOptions options, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
		ClientLevel level = Minecraft.getInstance().level;
		if (count == 0) {
			level.addParticle(options, x, y, z, speed * dx, speed * dy, speed * dz);
			return;
		}
		for (int i = 0; i < count; i++)
			level.addParticle(options, x + random.nextGaussian() * dx, y + random.nextGaussian() * dy, z + random.nextGaussian() * dz, random.nextGaussian() * speed, random.nextGaussian() * speed, random.nextGaussian() * speed);
	}
}
