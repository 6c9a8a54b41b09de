// Stand-in for Minecraft's DefaultAttributes: vanilla suppliers plus those the host gathered from EntityAttributeCreationEvent.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Slime;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;

public class DefaultAttributes {
	private static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new HashMap<>(Map.of(EntityType.ZOMBIE, Zombie.createAttributes().build(), EntityType.SKELETON,
			Skeleton.createAttributes().build(), EntityType.CREEPER, Creeper.createAttributes().build(), EntityType.SPIDER, Spider.createAttributes().build(), EntityType.SLIME,
			Slime.createAttributes().build(), EntityType.COW, Cow.createAttributes().build(), EntityType.PIG, Pig.createAttributes().build(), EntityType.PLAYER, Player.createAttributes().build()));

	public static AttributeSupplier getSupplier(EntityType<?> type) {
		AttributeSupplier s = SUPPLIERS.get(type);
		// An unlisted type gets fresh living-entity attributes here, while Minecraft's lookup
		// gives null.
		return s != null ? s : LivingEntity.createLivingAttributes().build();
	}

	public static void put(EntityType<?> type, AttributeSupplier supplier) {
		SUPPLIERS.put(type, supplier);
	}
}
