/*
 * Defines scopes for card perks. Each constant binds a card item class, a display label and a
 * reach. A card belongs to a scope when its item is an instance of that class, so subclasses match
 * too.
 */
package net.mcreator.horrrspvz.utils;

import net.mcreator.horrrspvz.item.BallisticCard;
import net.mcreator.horrrspvz.item.BombCard;
import net.mcreator.horrrspvz.item.CoconutCannonCard;
import net.mcreator.horrrspvz.item.FumeShroomCard;
import net.mcreator.horrrspvz.item.GreenPeaCard;
import net.mcreator.horrrspvz.item.GuardCard;
import net.mcreator.horrrspvz.item.IceCard;
import net.mcreator.horrrspvz.item.PultCard;
import net.mcreator.horrrspvz.item.StarCard;
import net.mcreator.horrrspvz.item.SunGorgeCard;
import net.mcreator.horrrspvz.item.SunProducerCard;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * 词条作用域：按牌的物品类型判断一张植物牌是否属于该作用域。
 */
public enum PerkScope {
	PULT(PultCard.class, "投手"),
	// 豌豆家族
	GREEN_PEA(GreenPeaCard.class, "绿色普通豌豆植物"),
	SUN_GORGE(SunGorgeCard.class, "消化类植物"),
	SUN_PRODUCER(SunProducerCard.class, "产阳光植物"),
	FUME_SHROOM(FumeShroomCard.class, "孢子喷射植物"),
	BOMB(BombCard.class, "一次性爆炸植物"),
	/**
	 * BALLISTIC is the only constant given BROAD reach; all the others use the two-argument
	 * constructor, which defaults to NARROW.
	 */
	BALLISTIC(BallisticCard.class, "弹道类植物", Reach.BROAD),
	// 杨桃
	STAR(StarCard.class, "杨桃类植物"),
	// 寒冰
	ICE(IceCard.class, "寒冰系植物"),
	// 椰炮
	COCO_CANNON(CoconutCannonCard.class, "椰子加农炮"),
	GUARD(GuardCard.class, "守卫类植物");

	private final Class<?> marker;
	private final String label;
	private final Reach reach;

	/** 作用域的"宽窄" */
	public enum Reach {NARROW, BROAD}

	PerkScope(Class<?> marker, String label) {
		this(marker, label, Reach.NARROW);
	}

	PerkScope(Class<?> marker, String label, Reach reach) {
		this.marker = marker;
		this.label = label;
		this.reach = reach;
	}

	/** 牌非空，且牌的物品是标记类的实例 */
	public boolean matches(ItemStack card) {
		// Empty stacks are rejected before their item is examined.
		return !card.isEmpty() && matches(card.getItem());
	}

	public boolean matches(Item item) {
		// isInstance returns false for null and true for subclasses and implementors, so one item
		// can match several scopes.
		return marker.isInstance(item);
	}

	/** 作用域对应的牌类简单名 */
	public String markerName() {
		// getSimpleName drops the package, leaving only the bare class name.
		return marker.getSimpleName();
	}

	public String label() {
		return label;
	}

	public Reach reach() {
		return reach;
	}

	/** 是否为窄作用域 */
	public boolean narrow() {
		return reach == Reach.NARROW;
	}
}
