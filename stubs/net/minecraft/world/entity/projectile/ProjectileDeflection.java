// Stand-in for Minecraft's ProjectileDeflection.
package net.minecraft.world.entity.projectile;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface ProjectileDeflection {
	ProjectileDeflection NONE = (p, e, r) -> {
	};
	ProjectileDeflection REVERSE = (p, e, r) -> {
		float f = 170.0F + r.nextFloat() * 20.0F;
		p.setDeltaMovement(p.getDeltaMovement().scale(-0.5));
		p.setYRot(p.getYRot() + f);
		p.yRotO += f;
		p.hasImpulse = true;
	};

	void deflect(Projectile projectile, Entity deflector, RandomSource random);
}
