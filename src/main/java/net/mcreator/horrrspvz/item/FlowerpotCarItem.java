/*
 * Single-stack item bound to one car mode. Used on a block on the server, it spawns that mode's
 * car entity above the clicked block, sets the user as owner and consumes one item.
 */
package net.mcreator.horrrspvz.item;

import net.mcreator.horrrspvz.entity.FlowerpotCarEntity;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.item.context.UseOnContext;

public class FlowerpotCarItem extends PvzGeoItem {
	private final FlowerpotCarEntity.CarMode mode;

	public FlowerpotCarItem(FlowerpotCarEntity.CarMode mode) {
		this.mode = mode;
	}

	public FlowerpotCarEntity.CarMode mode() {
		return this.mode;
	}

	@Override
	public InteractionResult useOn(UseOnContext context) {
		if (context.getLevel() instanceof ServerLevel level) {
			FlowerpotCarEntity car = this.mode.entityType().spawn(level, context.getClickedPos().above(), MobSpawnType.MOB_SUMMONED);
			// A failed spawn returns PASS, and the item is kept.
			if (car == null)
				return InteractionResult.PASS;
			car.setOwner(context.getPlayer());
			context.getItemInHand().shrink(1);
		}
		// The client gets SUCCESS and the server gets CONSUME.
		return InteractionResult.sidedSuccess(context.getLevel().isClientSide());
	}
}
