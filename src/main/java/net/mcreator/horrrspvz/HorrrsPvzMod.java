/*
 * Bootstraps the mod and runs a small delayed-work queue. The constructor attaches the ten content
 * registries and both config specs to the mod event bus, and adds the three payload-registration
 * listeners. It also puts the mod instance on the game event bus so that its tick handler receives
 * server ticks. Server-thread code queues a runnable with a tick count, and each server post-tick
 * counts every entry down and runs the entries that reach zero.
 */
package net.mcreator.horrrspvz;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import net.mcreator.horrrspvz.config.PvzConfig;
import net.mcreator.horrrspvz.config.PvzServerConfig;
import net.mcreator.horrrspvz.init.HorrrsPvzModBlockEntities;
import net.mcreator.horrrspvz.init.HorrrsPvzModBlocks;
import net.mcreator.horrrspvz.init.HorrrsPvzModEntities;
import net.mcreator.horrrspvz.init.HorrrsPvzModItems;
import net.mcreator.horrrspvz.init.HorrrsPvzModLootFunctions;
import net.mcreator.horrrspvz.init.HorrrsPvzModMenus;
import net.mcreator.horrrspvz.init.HorrrsPvzModMobEffects;
import net.mcreator.horrrspvz.init.HorrrsPvzModParticleTypes;
import net.mcreator.horrrspvz.init.HorrrsPvzModSounds;
import net.mcreator.horrrspvz.init.HorrrsPvzModTabs;
import net.mcreator.horrrspvz.network.CardpackSync;
import net.mcreator.horrrspvz.network.PerkCostSync;
import net.mcreator.horrrspvz.network.UpgradeTableSync;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.util.thread.SidedThreadGroups;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

@Mod("horrrs_pvz")
public class HorrrsPvzMod {
	public static final Logger LOGGER = LoggerFactory.getLogger(HorrrsPvzMod.class);
	public static final String MODID = "horrrs_pvz";

	public HorrrsPvzMod(IEventBus modEventBus, ModContainer container) {
		// Registering this instance on the game bus is what lets the @SubscribeEvent tick method
		// below receive ServerTickEvent.Post.
		NeoForge.EVENT_BUS.register(this);
		// Each deferred registry is attached to the mod bus during construction, so its entries
		// are created in the registration phase.
		HorrrsPvzModSounds.REGISTRY.register(modEventBus);
		HorrrsPvzModBlocks.REGISTRY.register(modEventBus);
		HorrrsPvzModBlockEntities.REGISTRY.register(modEventBus);
		HorrrsPvzModItems.REGISTRY.register(modEventBus);
		HorrrsPvzModEntities.REGISTRY.register(modEventBus);
		HorrrsPvzModTabs.REGISTRY.register(modEventBus);
		HorrrsPvzModMobEffects.REGISTRY.register(modEventBus);
		HorrrsPvzModParticleTypes.REGISTRY.register(modEventBus);
		HorrrsPvzModMenus.REGISTRY.register(modEventBus);
		HorrrsPvzModLootFunctions.REGISTRY.register(modEventBus);
		// COMMON config applies on both sides, while SERVER config is loaded per world.
		container.registerConfig(ModConfig.Type.COMMON, PvzConfig.SPEC);
		container.registerConfig(ModConfig.Type.SERVER, PvzServerConfig.SPEC);
		// Payload types are registered through mod-bus listeners, so each sync class supplies its
		// own handler.
		modEventBus.addListener(CardpackSync::registerPayloads);
		modEventBus.addListener(PerkCostSync::registerPayloads);
		modEventBus.addListener(UpgradeTableSync::registerPayloads);
	}

	/**
	 * Pending jobs, each paired with its remaining tick count. It is a concurrent queue, so
	 * entries can be added while the tick handler iterates it.
	 */
	private static final Collection<AbstractMap.SimpleEntry<Runnable, Integer>> workQueue = new ConcurrentLinkedQueue<>();

	/**
	 * Only calls on a server-group thread enqueue anything, and calls from any other thread are
	 * dropped silently. A tick of 0 or less drops below zero on the first pass and never matches
	 * the zero check.
	 */
	public static void queueServerWork(int tick, Runnable action) {
		if (Thread.currentThread().getThreadGroup() == SidedThreadGroups.SERVER)
			workQueue.add(new AbstractMap.SimpleEntry<>(action, tick));
	}

	@SubscribeEvent
	public void tick(ServerTickEvent.Post event) {
		// Due entries are collected first and run only after the countdown pass, so work queued by
		// a running action is not counted down in the same tick.
		List<AbstractMap.SimpleEntry<Runnable, Integer>> actions = new ArrayList<>();
		workQueue.forEach(work -> {
			// Example: an entry queued with 20 holds 19 after the first post-tick and reaches 0 on
			// the twentieth, when it runs.
			work.setValue(work.getValue() - 1);
			if (work.getValue() == 0)
				actions.add(work);
		});
		actions.forEach(e -> e.getKey().run());
		// Finished entries are removed only after all of them have run. removeAll matches entries
		// by equality of both the action and the count.
		workQueue.removeAll(actions);
	}
}
