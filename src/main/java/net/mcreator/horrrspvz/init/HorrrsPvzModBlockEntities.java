/*
 * Registers the plant upgrade table's block entity type in a deferred register under the
 * horrrs_pvz namespace, tying the entity factory to its block.
 */
package net.mcreator.horrrspvz.init;

import net.mcreator.horrrspvz.block.entity.PlantUpgradeTableBlockEntity;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class HorrrsPvzModBlockEntities {
	public static final DeferredRegister<BlockEntityType<?>> REGISTRY = DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, "horrrs_pvz");
	/**
	 * The supplier calls the block holder's get() only when registration runs, so the block must
	 * already be registered; build(null) supplies no data-fixer type.
	 */
	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<PlantUpgradeTableBlockEntity>> PLANT_UPGRADE_TABLE = REGISTRY.register("plant_upgrade_table",
			() -> BlockEntityType.Builder.of(PlantUpgradeTableBlockEntity::new, new Block[]{HorrrsPvzModBlocks.PLANT_UPGRADE_TABLE.get()}).build(null));
}
