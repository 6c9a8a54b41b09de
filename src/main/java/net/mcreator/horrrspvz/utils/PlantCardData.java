/*
 * Moves a plant entity into a card item stack and back. `store` writes the entity's NBT, minus
 * position, motion, rotation, fall, portal and UUID keys, into the card's custom data along with
 * its max health and perk list, then adds a glint. `restore` reverses this onto a freshly spawned
 * entity. It keeps that entity's own placement, reapplies perks and their attributes, then sets
 * health and re-anchors the plant. `storeRecovered` additionally overwrites the stored health with
 * the plant's full health.
 */
package net.mcreator.horrrspvz.utils;

import javax.annotation.Nullable;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

public final class PlantCardData {

	private static final String KEY = "PvzPlantData";
	private static final String KEY_MAX_HEALTH = "PvzPlantMaxHealth";
	private static final String HEALTH = "Health";
	private static final String PLANT_PERKS = "PvzPlantPerks";

	private PlantCardData() {
	}

	public static void store(ItemStack card, Entity plant) {
		CompoundTag saved = plant.saveWithoutId(new CompoundTag());
		// Placement and identity keys are dropped so that loading onto a new entity neither
		// teleports it back nor overwrites its own UUID.
		saved.remove("Pos");
		saved.remove("Motion");
		saved.remove("Rotation");
		saved.remove("FallDistance");
		saved.remove("PortalCooldown");
		saved.remove("UUID");
		// 把满血值单独存一份
		double maxHealth = plant instanceof LivingEntity living ? living.getAttributeValue(Attributes.MAX_HEALTH) : 0D;
		// `getList` returns an empty list when the key is absent, so the card always receives a
		// perk list, possibly empty.
		ListTag perks = plant.getPersistentData().getList(PLANT_PERKS, Tag.TAG_STRING);
		CustomData.update(DataComponents.CUSTOM_DATA, card, data -> {
			data.put(KEY, saved);
			data.putDouble(KEY_MAX_HEALTH, maxHealth);
			data.put(PLANT_PERKS, perks.copy());
		});
		card.set(DataComponents.ENCHANTMENT_GLINT_OVERRIDE, Boolean.TRUE);
	}

	public static void restore(ItemStack card, Entity planted) {
		CompoundTag plantData = stored(card);
		if (plantData != null) {
			// The copy keeps `load` and the carried-over keys from touching the tag still owned by
			// the card's component.
			CompoundTag merged = plantData.copy();
			CompoundTag current = planted.saveWithoutId(new CompoundTag());
			// The new entity's current position, motion and rotation replace the removed keys, so
			// it stays where it was planted.
			carryOver(current, merged, "Pos");
			carryOver(current, merged, "Motion");
			carryOver(current, merged, "Rotation");
			planted.load(merged);
		}
		// 词条也从卡上恢复
		ListTag perks = cardPerks(card);
		// A card without a perk list leaves whatever perks the new entity already has.
		if (perks != null)
			planted.getPersistentData().put(PLANT_PERKS, perks.copy());
		PlantPerks.applyAttributes(planted);
		// Health is set after `applyAttributes` because `setHealth` clamps to the current max
		// health; perk bonuses must already be applied or the stored value could be cut down.
		if (plantData != null && plantData.contains(HEALTH) && planted instanceof LivingEntity living)
			living.setHealth(plantData.getFloat(HEALTH));
		// 在新位置重新锚定
		PlantLock.anchor(planted);
	}

	/** 卡上存的词条表 */
	@Nullable
	private static ListTag cardPerks(ItemStack card) {
		CustomData data = card.get(DataComponents.CUSTOM_DATA);
		if (data == null)
			return null;
		// `getUnsafe` exposes the component's own tag, so this and the other readers only read
		// from it.
		CompoundTag raw = data.getUnsafe();
		return raw.contains(PLANT_PERKS) ? raw.getList(PLANT_PERKS, Tag.TAG_STRING) : null;
	}

	/**
	 * A key missing from `from` is left as it is in `to`.
	 */
	private static void carryOver(CompoundTag from, CompoundTag to, String key) {
		Tag value = from.get(key);
		if (value != null)
			to.put(key, value);
	}
	/** 这张牌背着一份植物数据吗 */
	public static boolean isRecovered(ItemStack card) {
		return stored(card) != null;
	}

	/** 牌里背着的植物血量；没有就返回 null */
	@Nullable
	public static Double storedHealth(ItemStack card) {
		CompoundTag plantData = stored(card);
		if (plantData == null || !plantData.contains(HEALTH))
			return null;
		return (double) plantData.getFloat(HEALTH);
	}

	/** 牌里记着的满血上限；没有或不为正时返回 null */
	@Nullable
	public static Double storedMaxHealth(ItemStack card) {
		CustomData data = card.get(DataComponents.CUSTOM_DATA);
		if (data == null)
			return null;
		CompoundTag raw = data.getUnsafe();
		if (!raw.contains(KEY_MAX_HEALTH))
			return null;
		double maxHealth = raw.getDouble(KEY_MAX_HEALTH);
		return maxHealth <= 0 ? null : maxHealth;
	}

	/** 从物品的 {@code CustomData} 里读出植物数据；没存过就返回 null。 */
	@Nullable
	private static CompoundTag stored(ItemStack card) {
		CustomData data = card.get(DataComponents.CUSTOM_DATA);
		if (data == null)
			return null;
		// `getCompound` yields an empty tag when the key is absent, so an empty saved compound
		// counts as no plant data.
		CompoundTag saved = data.getUnsafe().getCompound(KEY);
		return saved.isEmpty() ? null : saved;
	}

	/** 把植物存进卡（{@link #store}），再把血量记为满血 */
	public static void storeRecovered(ItemStack card, Entity plant) {
		store(card, plant);
		markFullHealth(card, plant);
	}

	/**
	 * Rewrites `Health` inside the stored plant tag to the plant's max health at call time.
	 * Example: a plant at 4 of 20 health stored this way restores with 20. Non-living plants, a
	 * non-positive max, or a card without plant data leave the card unchanged.
	 */
	private static void markFullHealth(ItemStack card, Entity plant) {
		if (!(plant instanceof LivingEntity living))
			return;
		float max = living.getMaxHealth();
		if (max <= 0)
			return;
		CustomData.update(DataComponents.CUSTOM_DATA, card, data -> {
			CompoundTag saved = data.getCompound(KEY);
			if (saved.isEmpty())
				return;// 没有植物数据时不补写
			CompoundTag patched = saved.copy();
			patched.putFloat(HEALTH, max);
			patched.putDouble(KEY_MAX_HEALTH, max);
			data.put(KEY, patched);
		});
	}
	/**
	 * Derives the card item id from the entity type id by appending "_card" to the path, e.g.
	 * "horrrs_pvz:peashooter" becomes "horrrs_pvz:peashooter_card".
	 */
	public static ItemStack cardFor(Entity plant) {
		ResourceLocation typeId = BuiltInRegistries.ENTITY_TYPE.getKey(plant.getType());
		if (typeId == null)
			return ItemStack.EMPTY;
		ResourceLocation cardId = ResourceLocation.parse(typeId.getNamespace() + ":" + typeId.getPath() + "_card");
		return new ItemStack(BuiltInRegistries.ITEM.get(cardId));
	}
}
