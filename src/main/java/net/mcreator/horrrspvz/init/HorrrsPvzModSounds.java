/*
 * Registers the mod's sound events in the horrrs_pvz namespace. Each entry's registry key and its
 * ResourceLocation use the same path, and that name must match an event in the mod's sounds.json
 * for the game to find the audio. Every event is variable-range, so how far away it can be heard
 * grows with the volume it is played at. Callers play a sound by passing a holder's get() value
 * once registration has run.
 */
package net.mcreator.horrrspvz.init;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class HorrrsPvzModSounds {
	/**
	 * This namespace must match the one in each ResourceLocation below. A mismatch would put the
	 * registry key under one namespace while the event looks up audio under another.
	 */
	public static final DeferredRegister<SoundEvent> REGISTRY = DeferredRegister.create(BuiltInRegistries.SOUND_EVENT, "horrrs_pvz");
	/**
	 * createVariableRangeEvent gives a hearing range of 16 blocks at volume 1.0 or less and 16 ×
	 * volume above that. For example, PLANT played at volume 2.0 is audible up to 32 blocks, while
	 * at 0.5 it still reaches 16.
	 */
	public static final DeferredHolder<SoundEvent, SoundEvent> PLANT = REGISTRY.register("plant",
			() -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("horrrs_pvz", "plant")));
	/**
	 * The supplier runs once during registration, and the holder then returns that same SoundEvent
	 * on every get(), so playing a sound creates no new events.
	 */
	public static final DeferredHolder<SoundEvent, SoundEvent> CHOMP = REGISTRY.register("chomp",
			() -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("horrrs_pvz", "chomp")));
	public static final DeferredHolder<SoundEvent, SoundEvent> FUME = REGISTRY.register("fume",
			() -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("horrrs_pvz", "fume")));
	public static final DeferredHolder<SoundEvent, SoundEvent> THROW = REGISTRY.register("throw",
			() -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("horrrs_pvz", "throw")));
	public static final DeferredHolder<SoundEvent, SoundEvent> POTATO_MINE = REGISTRY.register("potato_mine",
			() -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("horrrs_pvz", "potato_mine")));
	/**
	 * Only the id and the range rule are fixed here. The sound category and volume are chosen by
	 * whoever plays the event.
	 */
	public static final DeferredHolder<SoundEvent, SoundEvent> POINTS = REGISTRY.register("points",
			() -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("horrrs_pvz", "points")));
	public static final DeferredHolder<SoundEvent, SoundEvent> SHOVEL = REGISTRY.register("shovel",
			() -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("horrrs_pvz", "shovel")));
	/**
	 * A new sound needs a line like these plus a matching sounds.json entry and audio file. The
	 * field name is only the Java handle and never reaches the game.
	 */
	public static final DeferredHolder<SoundEvent, SoundEvent> FROZEN = REGISTRY.register("frozen",
			() -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("horrrs_pvz", "frozen")));
	public static final DeferredHolder<SoundEvent, SoundEvent> GULP = REGISTRY.register("gulp",
			() -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("horrrs_pvz", "gulp")));
	public static final DeferredHolder<SoundEvent, SoundEvent> PUFF = REGISTRY.register("puff",
			() -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("horrrs_pvz", "puff")));
	public static final DeferredHolder<SoundEvent, SoundEvent> JALAPENO = REGISTRY.register("jalapeno",
			() -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("horrrs_pvz", "jalapeno")));
	public static final DeferredHolder<SoundEvent, SoundEvent> WATERING = REGISTRY.register("watering",
			() -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("horrrs_pvz", "watering")));
	public static final DeferredHolder<SoundEvent, SoundEvent> CHERRYBOMB = REGISTRY.register("cherrybomb",
			() -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("horrrs_pvz", "cherrybomb")));
	public static final DeferredHolder<SoundEvent, SoundEvent> MELONSHOOT = REGISTRY.register("melonshoot",
			() -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("horrrs_pvz", "melonshoot")));
	/**
	 * The key is spelled kernnelshoot, and sounds.json and any lookup by id must use that exact
	 * spelling.
	 */
	public static final DeferredHolder<SoundEvent, SoundEvent> KERNNELSHOOT = REGISTRY.register("kernnelshoot",
			() -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("horrrs_pvz", "kernnelshoot")));
	public static final DeferredHolder<SoundEvent, SoundEvent> PEASHOOT = REGISTRY.register("peashoot",
			() -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("horrrs_pvz", "peashoot")));
	public static final DeferredHolder<SoundEvent, SoundEvent> CANNONFIRE = REGISTRY.register("cannonfire",
			() -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("horrrs_pvz", "cannonfire")));
	public static final DeferredHolder<SoundEvent, SoundEvent> PUFFSHROOMSHOOT = REGISTRY.register("puffshroomshoot",
			() -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("horrrs_pvz", "puffshroomshoot")));
	/**
	 * Each key must be unique within this register, because registering the same name twice fails
	 * when the entry is added.
	 */
	public static final DeferredHolder<SoundEvent, SoundEvent> PUFFSHROOMDISAPPEAR = REGISTRY.register("puffshroomdisappear",
			() -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("horrrs_pvz", "puffshroomdisappear")));
	public static final DeferredHolder<SoundEvent, SoundEvent> CACTUSATTACK = REGISTRY.register("cactusattack",
			() -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("horrrs_pvz", "cactusattack")));
	public static final DeferredHolder<SoundEvent, SoundEvent> PRIMALPEASHOOT = REGISTRY.register("primalpeashoot",
			() -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("horrrs_pvz", "primalpeashoot")));
	public static final DeferredHolder<SoundEvent, SoundEvent> STARFRUITSHOOT = REGISTRY.register("starfruitshoot",
			() -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("horrrs_pvz", "starfruitshoot")));
	public static final DeferredHolder<SoundEvent, SoundEvent> CITRONSHOOT = REGISTRY.register("citronshoot",
			() -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("horrrs_pvz", "citronshoot")));
	public static final DeferredHolder<SoundEvent, SoundEvent> IMITAR = REGISTRY.register("imitar",
			() -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("horrrs_pvz", "imitar")));
	public static final DeferredHolder<SoundEvent, SoundEvent> WITCHHAZELATTACK = REGISTRY.register("witchhazelattack",
			() -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("horrrs_pvz", "witchhazelattack")));
	public static final DeferredHolder<SoundEvent, SoundEvent> CARDPACKUSE = REGISTRY.register("cardpackuse",
			() -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("horrrs_pvz", "cardpackuse")));
	public static final DeferredHolder<SoundEvent, SoundEvent> CABBAGEPULTTHROW = REGISTRY.register("cabbagepultthrow",
			() -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("horrrs_pvz", "cabbagepultthrow")));
	public static final DeferredHolder<SoundEvent, SoundEvent> DOOMSHROOM = REGISTRY.register("doomshroom",
			() -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("horrrs_pvz", "doomshroom")));
	public static final DeferredHolder<SoundEvent, SoundEvent> SNAPDRAGONATTACK = REGISTRY.register("snapdragonattack",
			() -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("horrrs_pvz", "snapdragonattack")));
	/**
	 * The field name drops the underscore that the key satellite_beam keeps. Commands and data
	 * refer to it as horrrs_pvz:satellite_beam.
	 */
	public static final DeferredHolder<SoundEvent, SoundEvent> SATELLITEBEAM = REGISTRY.register("satellite_beam",
			() -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("horrrs_pvz", "satellite_beam")));
}
