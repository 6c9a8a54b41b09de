// Stand-in for Minecraft's ClientLevel: the client's own level; a particle added goes to the ParticleEngine.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
	public ClientLevel(RegistryAccess registryAccess) {
		super(true, registryAccess);
	}

	/**
	 * Unlike vanilla, nothing filters by distance.
	 */
	@Override
	public void addParticle(ParticleOptions options, double x, double y, double z, double dx, double dy, double dz) {
		Minecraft.getInstance().particleEngine.createParticle(options, x, y, z, dx, dy, dz);
	}
}
