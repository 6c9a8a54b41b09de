package net.mcreator.horrrspvz.events;

import net.mcreator.horrrspvz.entity.AbstractPvzPlant;
import net.mcreator.horrrspvz.entity.FlowerpotCarEntity;
import net.mcreator.horrrspvz.utils.PlantLock;
import net.mcreator.horrrspvz.utils.PlantPerks;
import net.mcreator.horrrspvz.utils.PlantTargeting;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.living.LivingKnockBackEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

/**
 * Server-side plant upkeep: keeps plants on their anchor, withers plants on
 * non-cultivable ground, turns them toward their target, cancels knockback and
 * applies perk attributes when they join a level.
 */
@EventBusSubscriber(modid = "horrrs_pvz")
public final class PlantTickGuard {

	/** Horizontal drift from the anchor tolerated before the plant is snapped back. */
	private static final double POSITION_EPSILON = 0.02D;

	// Look-control turn-rate caps, in degrees per tick.
	private static final float TURN_SPEED_YAW = 30F;
	private static final float TURN_SPEED_PITCH = 30F;

	private PlantTickGuard() {}

	@SubscribeEvent
	public static void onEntityTickPre(EntityTickEvent.Pre event) {
		Entity entity = event.getEntity();
		// Plant upkeep runs only on the server.
		if (!PlantTargeting.isPlant(entity) || entity.level().isClientSide()) return;

		// The car itself is left alone.
		if (entity instanceof FlowerpotCarEntity) return;
		// A plant on a car returns here, so it is never withered for its ground or snapped back.
		// Its anchor is refreshed each tick to wherever the car carried it.
		if (FlowerpotCarEntity.carOf(entity) != null) {
			// A plant on a car moves with it, so its anchor follows its current spot.
			PlantLock.anchor(entity);
			return;
		}

		witherOnWrongGround(entity);
		holdPosition(entity);
		// Looking is handled in Post, after the goals have chosen a target.
	}

	@SubscribeEvent
	public static void onEntityTickPost(EntityTickEvent.Post event) {
		Entity entity = event.getEntity();
		if (!PlantTargeting.isPlant(entity) || entity.level().isClientSide()) return;
		faceTarget(entity);
	}

	/**
	 * Snap the plant back to its anchor if something moved it horizontally.
	 */
	private static void holdPosition(Entity entity) {
		// Plants without an anchor, or flagged with movelock, are free to move.
		if (!PlantLock.hasAnchor(entity) || entity.getPersistentData().getBoolean("movelock")) return;

		double anchorX = PlantLock.x(entity);
		double anchorZ = PlantLock.z(entity);

		// Y is left wherever physics put it.
		double dx = entity.getX() - anchorX;
		double dz = entity.getZ() - anchorZ;

		// Squared distances avoid a square root. The limit is 0.02 squared, 0.0004, so a drift of
		// exactly 0.02 blocks is still tolerated.
		if (dx * dx + dz * dz <= POSITION_EPSILON * POSITION_EPSILON) return;

		// Only X and Z are reset; Y stays wherever physics put it.
		entity.teleportTo(anchorX, entity.getY(), anchorZ);
		entity.setDeltaMovement(Vec3.ZERO);
		// Flags the motion change so it is sent to clients, and the plant stops visibly sliding.
		entity.hurtMarked = true;
	}

	/**
	 * Keep the plant facing what it is trying to shoot.
	 *
	 * Only a {@link Mob} has a look control.
	 */
	private static void faceTarget(Entity entity) {
		if (!(entity instanceof Mob mob)) return;

		// Plants carry their own picker; other mobs use their vanilla target.
		LivingEntity target = mob instanceof AbstractPvzPlant plant
				? plant.seekTarget() : mob.getTarget();
		// With no target, the look control is left as it was.
		if (target == null) return;

		mob.getLookControl().setLookAt(target, TURN_SPEED_YAW, TURN_SPEED_PITCH);
	}

	/**
	 * A living plant standing on a block outside the cultivable tag gets wither.
	 */
	private static void witherOnWrongGround(Entity entity) {
		// Ground in the horrrs_pvz:cultivable block tag never withers a plant.
		if (entity.getBlockStateOn().is(BlockTags.create(ResourceLocation.parse("horrrs_pvz:cultivable")))) return;
		// Air below, such as while falling, does not count as wrong ground.
		if (entity.getBlockStateOn().getBlock() == Blocks.AIR) return;
		// A running wither effect is not refreshed. It is only reapplied after it runs out while
		// the plant is still on wrong ground.
		if (!(entity instanceof LivingEntity living) || living.hasEffect(MobEffects.WITHER)) return;
		// 60 ticks at amplifier 1 (Wither II), with ambient and particles off.
		living.addEffect(new MobEffectInstance(MobEffects.WITHER, 60, 1, false, false));
	}

	@SubscribeEvent
	public static void onKnockBack(LivingKnockBackEvent event) {
		// Every plant is spared knockback, including plants riding a car.
		if (PlantTargeting.isPlant(event.getEntity())) event.setCanceled(true);
	}

	/**
	 * Apply perk attribute modifiers to every plant joining a server level.
	 */
	@SubscribeEvent
	public static void onEntityJoinLevel(EntityJoinLevelEvent event) {
		Entity entity = event.getEntity();
		if (event.getLevel().isClientSide() || !PlantTargeting.isPlant(entity)) return;
		PlantPerks.applyAttributes(entity);
	}
}
