/*
 * A biting plant. Each tick the attack procedure runs, then swallow checks whether the prey it
 * held before that bite has just died from the mod's consume damage type, and if so puts rotten
 * flesh in the plant's HEAD slot. ChompiranhaEntity calls swallow the same way, so both plants
 * share the marker that the attack procedure reads to start digesting.
 */
package net.mcreator.horrrspvz.entity;

import javax.annotation.Nullable;

import net.mcreator.horrrspvz.procedures.ChomperAttackProcedure;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class ChomperEntity extends AbstractPvzPlant {
	/**
	 * Damage-type key; only a prey whose last damage source is of this type counts as swallowed.
	 */
	private static final ResourceKey<DamageType> CONSUME = ResourceKey.create(Registries.DAMAGE_TYPE, ResourceLocation.parse("horrrs_pvz:consume"));

	public ChomperEntity(EntityType<ChomperEntity> type, Level world) {
		super(type, world);
	}

	@Override
	protected String defaultTexture() {
		return "chomper";
	}

	@Override
	protected String liveAnimation() {
		return "animation.chomper.live";
	}

	@Override
	protected boolean registersTargetGoal() {
		return true;
	}

	@Override
	protected void tickProcedure() {
		// The target is captured before the procedure runs, so swallow checks the entity that was
		// bitten even if the procedure changes or clears the target.
		LivingEntity prey = getTarget();
		ChomperAttackProcedure.execute(level(), this.getX(), this.getY(), this.getZ(), this);
		swallow(this, prey);
	}

	// A prey killed by the consume bite is swallowed: rotten flesh in the HEAD slot starts the digest in the attack procedure.
	static void swallow(LivingEntity plant, @Nullable LivingEntity prey) {
		// A null prey, or a prey with no recorded damage, gives a null source and skips the
		// swallow.
		DamageSource source = prey == null ? null : prey.getLastDamageSource();
		// isDeadOrDying is already true on the tick health reaches zero, before the entity is
		// removed, so the kill is seen on the same tick as the bite.
		if (source != null && prey.isDeadOrDying() && source.is(CONSUME))
			plant.setItemSlot(EquipmentSlot.HEAD, new ItemStack(Items.ROTTEN_FLESH));
	}

	public static AttributeSupplier.Builder createAttributes() {
		return pvzAttributes(30, 8, 0);
	}
}
