/*
 * Declares each of the mod's blocks as a deferred entry in the block registry under horrrs_pvz, so
 * every block object is built by its supplier during registration rather than when this class
 * loads.
 */
package net.mcreator.horrrspvz.init;

import net.mcreator.horrrspvz.block.ChlaGemFlowerpotBlock;
import net.mcreator.horrrspvz.block.ChlaGemOreBlock;
import net.mcreator.horrrspvz.block.ChlaGemblockBlock;
import net.mcreator.horrrspvz.block.DeepslateChlaGemOreBlock;
import net.mcreator.horrrspvz.block.FlowerpotBlock;
import net.mcreator.horrrspvz.block.PlantUpgradeTableBlock;
import net.mcreator.horrrspvz.block.SunFlowerpotBlock;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class HorrrsPvzModBlocks {
	/**
	 * Each entry's registry id is this namespace plus its path string, so renaming a path changes
	 * the id that lookups by name depend on.
	 */
	public static final DeferredRegister<Block> REGISTRY = DeferredRegister.create(BuiltInRegistries.BLOCK, "horrrs_pvz");
	/**
	 * Each lambda returns a new instance, and a holder has no value until the register has run, so
	 * get() must not be called before then.
	 */
	public static final DeferredHolder<Block, Block> FLOWERPOT = REGISTRY.register("flowerpot", () -> new FlowerpotBlock());
	public static final DeferredHolder<Block, Block> CHLA_GEM_ORE = REGISTRY.register("chla_gem_ore", () -> new ChlaGemOreBlock());
	public static final DeferredHolder<Block, Block> DEEPSLATE_CHLA_GEM_ORE = REGISTRY.register("deepslate_chla_gem_ore", () -> new DeepslateChlaGemOreBlock());
	public static final DeferredHolder<Block, Block> CHLA_GEMBLOCK = REGISTRY.register("chla_gemblock", () -> new ChlaGemblockBlock());
	public static final DeferredHolder<Block, Block> CHLA_GEM_FLOWERPOT = REGISTRY.register("chla_gem_flowerpot", () -> new ChlaGemFlowerpotBlock());
	public static final DeferredHolder<Block, Block> SUN_FLOWERPOT = REGISTRY.register("sun_flowerpot", () -> new SunFlowerpotBlock());
	/**
	 * The block entity register reads this holder to set the only block its plant upgrade table
	 * entity type is valid for.
	 */
	public static final DeferredHolder<Block, Block> PLANT_UPGRADE_TABLE = REGISTRY.register("plant_upgrade_table", () -> new PlantUpgradeTableBlock());
}
