/*
 * Applies area damage for spraying plants. It picks a horizontal facing, gathers damageable living
 * entities in a coarse box around the plant, and keeps those whose bounding boxes touch a
 * rectangle laid out in the plant's facing frame. Those entities are hurt by a knockback-free
 * source scaled from the plant's attack damage, and particles are sent afterwards. SpraySpec
 * carries every size, multiplier and particle setting, and the two factory methods return fixed
 * presets of it.
 */
package net.mcreator.horrrspvz.utils;

import java.util.List;

import net.mcreator.horrrspvz.entity.PvzBullet;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * 喷雾类植物共用的范围伤害结算。
 *
 * <ul>
 *   <li><strong>朝向</strong>：从植物朝面向方向摊开一块矩形区域，粒子朝前喷。</li>
 *   <li><strong>径向</strong>：以植物为中心前后左右各一段的区域，粒子从中心往四面散。</li>
 * </ul>
 */
public final class SprayDamage {
	/**
	 * 一块喷雾区域。坐标系以植物为原点、面朝方向为前：
	 * 前向距离 {@code < -back} 或 {@code > forward} 不算，
	 * 侧向超出 {@code halfWidth} 不算，高度超出 {@code height} 不算。
	 *
	 * @param forward 前方延伸
	 * @param back    背后延伸
	 * @param halfWidth 侧向半宽
	 * @param height  向上延伸
	 * @param damageMultiplier 伤害 = 植物攻击力 × 这个系数
	 * @param particleCount   粒子数，0 不放
	 * @param particleSpeed   粒子初速
	 * @param radialParticles 粒子从中心径向散开
	 */
	public record SpraySpec(double forward, double back, double halfWidth, double height,
			double damageMultiplier, int particleCount, double particleSpeed, boolean radialParticles) {
	}

	/** 打中一个目标后的效果回调。 */
	@FunctionalInterface
	public interface SprayOnHit {
		/**
		 * Called once per target inside the area, after any damage, and also when the computed
		 * damage is zero.
		 */
		void apply(LivingEntity target);
	}

	private SprayDamage() {
	}

	/** 大喷菇的喷雾：前方 6 格、半宽 1、高 1.6，粒子朝前喷。 */
	public static SpraySpec fumeShroom() {
		return new SpraySpec(6.0, 0.0, 1.0, 1.6, 1.0, 22, 0.8, false);
	}

	/** 忧郁菇的喷雾：前后各 3 格、半宽 3、高 1.6，粒子径向散开。 */
	public static SpraySpec melancholicMushroom() {
		return new SpraySpec(3.0, 3.0, 3.0, 1.6, 1.0, 32, 0.45, true);
	}

	/**
	 * 按 {@code spec} 在植物周围结算伤害并放粒子；方向由当前目标现算，没有目标时用视线方向。
	 * 只在服务端生效。
	 *
	 * @param particle 粒子种类，null 不放
	 * @param onHit    区域内每个可伤害的目标调用一次，null 不调
	 * @return 实际造成伤害的目标数
	 */
	public static int spray(LevelAccessor world, LivingEntity plant, SpraySpec spec,
			ParticleOptions particle, SprayOnHit onHit) {
		// On a client-side level nothing is damaged or emitted and the result is 0.
		if (!(world instanceof ServerLevel level)) {
			return 0;
		}
		// Computed once, so the damage area and the particle stream share the same facing.
		final Vec3 dir = facing(plant);
		final int hits = damage(level, plant, dir, spec, onHit);
		emitParticles(level, plant, dir, spec, particle);
		return hits;
	}

	// ── 面朝：有目标就朝向目标 ─────────────────────────────────────────────

	private static Vec3 facing(LivingEntity plant) {
		// Only a Mob has a target; any other living entity always uses its look direction.
		final Entity target = plant instanceof Mob m ? m.getTarget() : null;
		double dx;
		double dz;
		if (target != null) {
			dx = target.getX() - plant.getX();
			dz = target.getZ() - plant.getZ();
		} else {
			final Vec3 look = plant.getLookAngle();
			dx = look.x;
			dz = look.z;
		}
		// The vertical part is dropped, so the result is a horizontal unit vector; a target
		// straight above or below the plant falls back to +X.
		final double len = Math.sqrt(dx * dx + dz * dz);
		if (len < 1.0e-4) {
			// 水平方向长度几乎为零：默认朝 +X。
			return new Vec3(1.0, 0.0, 0.0);
		}
		return new Vec3(dx / len, 0.0, dz / len);
	}

	// ── 伤害：进入区域就结算 ─────────────────────────────────────────────────

	private static int damage(ServerLevel level, LivingEntity plant, Vec3 dir, SpraySpec spec, SprayOnHit onHit) {
		// Example: for fumeShroom, reach is max(6, 0, 1) + 1 = 7, so the box spans 7 blocks each
		// way horizontally and from 1 below to 2.6 above the plant's feet. insideArea then does
		// the exact test.
		final double reach = Math.max(Math.max(spec.forward(), spec.back()), spec.halfWidth()) + 1.0;
		final AABB search = new AABB(plant.getX() - reach, plant.getY() - 1.0, plant.getZ() - reach, plant.getX() + reach, plant.getY()
				+ spec.height() + 1.0, plant.getZ() + reach);
		// 排除自己、植物以及植物伤害不到的实体。
		final List<LivingEntity> candidates = level.getEntitiesOfClass(LivingEntity.class, search,
				e -> e != plant && !PlantTargeting.isPlant(e) && PlantTargeting.canDamage(e));
		// Example: attack damage 4 with multiplier 1.0 gives 4.0; a plant without the attribute
		// counts as 1.
		final float amount = (float) (attackDamage(plant) * spec.damageMultiplier());
		// 不带击退的伤害来源。
		final DamageSource source = PvzBullet.noKnockbackSource(level, plant);
		int hits = 0;
		for (LivingEntity target : candidates) {
			if (!insideArea(target, plant, dir, spec)) {
				continue;
			}
			// With zero or negative damage nobody is hurt and the count stays 0, yet onHit still
			// runs; hits counts calls to hurt, not whether the damage landed.
			if (amount > 0.0F) {
				target.hurt(source, amount);
				hits++;
			}
			if (onHit != null) {
				onHit.apply(target);
			}
		}
		return hits;
	}

	private static boolean insideArea(LivingEntity target, LivingEntity plant, Vec3 dir, SpraySpec spec) {
		final AABB box = target.getBoundingBox();
		// The target's horizontal position is taken as its bounding-box center.
		final double cx = (box.minX + box.maxX) * 0.5;
		final double cz = (box.minZ + box.maxZ) * 0.5;
		final double rx = cx - plant.getX();
		final double rz = cz - plant.getZ();
		// 面朝坐标系：d = 顺着朝向，s = 侧向。
		final double d = rx * dir.x + rz * dir.z;
		final double s = -rx * dir.z + rz * dir.x;
		// 目标碰撞箱在朝向和侧向上的半宽，碰到边就算进入。
		final double halfX = 0.5 * (Math.abs(dir.x) * box.getXsize() + Math.abs(dir.z) * box.getZsize());
		final double halfZ = 0.5 * (Math.abs(dir.z) * box.getXsize() + Math.abs(dir.x) * box.getZsize());
		if (d + halfX < -spec.back() || d - halfX > spec.forward()) {
			return false;
		}
		// The absolute value makes the area symmetric, halfWidth to each side.
		if (Math.abs(s) - halfZ > spec.halfWidth()) {
			return false;
		}
		// 高度：碰撞箱与植物脚下 0.5 到 height 的范围有重叠才算。
		return box.maxY >= plant.getY() - 0.5 && box.minY <= plant.getY() + spec.height();
	}

	// ── 粒子：朝向喷雾往前走，径向喷雾往四面散 ─────────────────────────────────

	private static void emitParticles(ServerLevel level, LivingEntity plant, Vec3 dir, SpraySpec spec,
			ParticleOptions particle) {
		if (spec.particleCount() <= 0 || particle == null) {
			return;
		}
		final RandomSource rng = plant.getRandom();
		// 朝向的粒子从植物正前方往外喷；径向的粒子从植物中心散。
		final double baseX = spec.radialParticles() ? plant.getX() : plant.getX() + dir.x * 0.45;
		final double baseZ = spec.radialParticles() ? plant.getZ() : plant.getZ() + dir.z * 0.45;
		// Particles start at 60% of the plant's bounding-box height.
		final double baseY = plant.getY() + plant.getBbHeight() * 0.6;
		// 侧向单位向量，给朝向粒子加一点横向散开
		final double leftX = -dir.z;
		final double leftZ = dir.x;
		for (int i = 0; i < spec.particleCount(); i++) {
			// Speed ranges from 0.55 to 1.4 times particleSpeed; lateral spread stays within ±0.15
			// and vertical within ±0.05.
			final double speed = spec.particleSpeed() * (0.55 + rng.nextDouble() * 0.85);
			final double lateral = (rng.nextDouble() - 0.5) * 0.3;
			final double rise = (rng.nextDouble() - 0.5) * 0.1;
			double vx;
			double vz;
			if (spec.radialParticles()) {
				// Radial particles take a random horizontal angle, so the facing and lateral
				// spread do not affect them.
				final double angle = rng.nextDouble() * Math.PI * 2.0;
				vx = Math.cos(angle) * speed;
				vz = Math.sin(angle) * speed;
			} else {
				vx = dir.x * speed + leftX * lateral;
				vz = dir.z * speed + leftZ * lateral;
			}
			// The spawn point is jittered by up to ±0.1 on each axis.
			final double jitterX = (rng.nextDouble() - 0.5) * 0.2;
			final double jitterY = (rng.nextDouble() - 0.5) * 0.2;
			final double jitterZ = (rng.nextDouble() - 0.5) * 0.2;
			// count=0 时 xDist/yDist/zDist 被当作速度方向，最后一个参数是速度倍率
			level.sendParticles(particle, baseX + jitterX, baseY + jitterY, baseZ + jitterZ, 0, vx, rise, vz, 1.0);
		}
	}

	private static double attackDamage(LivingEntity plant) {
		final AttributeInstance attr = plant.getAttribute(Attributes.ATTACK_DAMAGE);
		// 没有攻击力属性时按 1 算。
		return attr == null ? 1.0 : attr.getValue();
	}
}
