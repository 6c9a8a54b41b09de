// Stand-in for Minecraft's ItemEntity: a dropped stack that falls and is picked up by a near player.
package net.minecraft.world.entity.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
	private ItemStack item = ItemStack.EMPTY;
	private int pickupDelay;
	private int age;

	public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
		super(type, level);
	}

	public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
		this(EntityType.ITEM, level);
		setPos(x, y, z);
		item = stack;
	}

	public ItemStack getItem() {
		return item;
	}

	public void setPickUpDelay(int ticks) {
		pickupDelay = ticks;
	}

	public void setDefaultPickUpDelay() {
		pickupDelay = 10;
	}

	@Override
	public void tick() {
		super.tick();
		if (pickupDelay > 0)
			pickupDelay--;
		if (!isNoGravity())
			setDeltaMovement(getDeltaMovement().add(0, -0.04, 0));
		move(MoverType.SELF, getDeltaMovement());
		setDeltaMovement(getDeltaMovement().scale(0.98));
		// Nothing merges nearby item entities here, unlike Minecraft.
		if (++age >= 6000 || item.isEmpty())
			discard();
	}

	public void playerTouch(Player player) {
		if (level().isClientSide() || pickupDelay > 0)
			return;
		if (player.getInventory().add(item) && item.isEmpty())
			discard();
	}

	protected void defineSynchedData(SynchedEntityData.Builder builder) {
	}

	protected void readAdditionalSaveData(CompoundTag tag) {
		pickupDelay = tag.getShort("PickupDelay");
	}

	/**
	 * Only the pickup delay is saved; Minecraft also stores the stack, age and health.
	 */
	protected void addAdditionalSaveData(CompoundTag tag) {
		tag.putShort("PickupDelay", (short) pickupDelay);
	}
}
