/*
 * Lists plant categories with two groupings: RANGED and MELEE count as attacks, and every kind
 * except HEAL, PROTECT and NONE seeks targets.
 */
package net.mcreator.horrrspvz.utils;

/**
 * 植物类别。
 */
public enum PlantKind {

	RANGED, MELEE, TAUNT, BLAST, HEAL, PROTECT, NONE;

	/** 远程或近战攻击类 */
	public boolean isAttack() {
		return this == RANGED || this == MELEE;
	}

	/** 这类植物会自己寻找目标 */
	public boolean seeksTarget() {
		return this != HEAL && this != PROTECT && this != NONE;
	}
}
