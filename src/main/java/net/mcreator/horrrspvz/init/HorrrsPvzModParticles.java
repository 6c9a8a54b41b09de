/*
 * Binds a client-side factory to each particle type from HorrrsPvzModParticleTypes when the client
 * collects particle providers. Sprite-based types get a factory that receives the sprites loaded
 * for that type id. bullet_shatter is registered without a sprite set.
 */
package net.mcreator.horrrspvz.init;

import net.mcreator.horrrspvz.client.particle.BulletShatterParticle;
import net.mcreator.horrrspvz.client.particle.FireParticle;
import net.mcreator.horrrspvz.client.particle.GnawParticle;
import net.mcreator.horrrspvz.client.particle.IceParticle;
import net.mcreator.horrrspvz.client.particle.ShroomBubbleParticle;
import net.mcreator.horrrspvz.client.particle.StormCloudParticle;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;

@EventBusSubscriber(Dist.CLIENT)
public class HorrrsPvzModParticles {
	@SubscribeEvent
	public static void registerParticles(RegisterParticleProvidersEvent event) {
		event.registerSpriteSet(HorrrsPvzModParticleTypes.SHROOM_BUBBLE.get(), ShroomBubbleParticle::provider);
		// Toxic spore bubbles reuse the shroom bubble factory. They therefore behave the same but
		// draw the sprites listed for their own type id.
		event.registerSpriteSet(HorrrsPvzModParticleTypes.TOXIC_SPORE_BUBBLE.get(), ShroomBubbleParticle::provider);
		event.registerSpriteSet(HorrrsPvzModParticleTypes.FIRE.get(), FireParticle::provider);
		event.registerSpriteSet(HorrrsPvzModParticleTypes.GNAW.get(), GnawParticle::provider);
		event.registerSpriteSet(HorrrsPvzModParticleTypes.ICE.get(), IceParticle::provider);
		event.registerSpriteSet(HorrrsPvzModParticleTypes.STORM_CLOUD.get(), StormCloudParticle.Provider::new);
		// registerSpecial takes the provider itself rather than a sprite-set factory, so no
		// sprites are supplied to bullet_shatter here.
		event.registerSpecial(HorrrsPvzModParticleTypes.BULLET_SHATTER.get(), BulletShatterParticle.provider());
	}
}
