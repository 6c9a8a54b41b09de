/*
 * Gravity-free projectile that reports an amethyst shard stack through ItemSupplier. Its static
 * shoot builds one from WITCH_HAZEL_BULLET and hands it to PvzBullet.fire.
 */
package net.mcreator.horrrspvz.entity;

import net.mcreator.horrrspvz.init.HorrrsPvzModEntities;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ItemSupplier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

/**
 * The _interface argument marks ItemSupplier as client-only, so it is stripped from the class off
 * the client, while getItem's own OnlyIn strips the method.
 */
@OnlyIn(value = Dist.CLIENT, _interface = ItemSupplier.class)
public class WitchHazelBulletEntity extends PvzBullet implements ItemSupplier {
	public WitchHazelBulletEntity(EntityType<? extends WitchHazelBulletEntity> type, Level world) {
		super(type, world);
		setNoGravity(true);
	}

	@Override
	@OnlyIn(Dist.CLIENT)
	public ItemStack getItem() {
		// A new stack is created on every call.
		return new ItemStack(Items.AMETHYST_SHARD);
	}

	public static WitchHazelBulletEntity shoot(Level world, LivingEntity entity, RandomSource source) {
		return fire(new WitchHazelBulletEntity(HorrrsPvzModEntities.WITCH_HAZEL_BULLET.get(), world), entity);
	}
}
