package net.mcreator.horrrspvz.utils;

import javax.annotation.Nullable;

import net.mcreator.horrrspvz.config.PvzServerConfig;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;

/**
 * Plant range specs, looked up from the server config by entity id.
 */
public final class PlantRanges {

	/**
	 * @param kind the plant's kind, which decides which ranges apply
	 * @param scan scan radius, used for seeking, healing and protecting
	 * @param radius action radius, used for attacking, blasting and engaging
	 * @param taunt taunt range
	 */
	public record Spec(
			PlantKind kind,
			double scan, double radius, double taunt) {

		public double seek() { return kind.seeksTarget() ? scan : 0; }

		public double attack() { return kind.isAttack() ? radius : 0; }

		public double blast() {
			return kind == PlantKind.BLAST ? radius : 0;
		}

		public double heal() {
			return kind == PlantKind.HEAL ? scan : 0;
		}

		public double protect() {
			return kind == PlantKind.PROTECT ? scan : 0;
		}

		/** Engagement radius: the action radius for ranged, melee, taunt and
		 *  blast kinds, 0 for the rest. */
		public double engage() {
			return switch (kind) {
				case RANGED, MELEE, TAUNT, BLAST -> radius;
				case HEAL, PROTECT, NONE -> 0;
			};
		}
	}

	private PlantRanges() {
	}

	/** The configured spec for an entity type, or null when the type is
	 *  null or unregistered. */
	@Nullable
	public static Spec of(@Nullable EntityType<?> type) {
		if (type == null) {
			return null;
		}
		ResourceLocation id = BuiltInRegistries.ENTITY_TYPE.getKey(type);
		if (id == null) {
			return null;
		}
		return PvzServerConfig.plantSpec(id.toString());
	}

}
