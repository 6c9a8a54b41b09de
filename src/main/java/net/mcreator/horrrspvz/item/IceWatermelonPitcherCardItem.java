/*
 * Plant card using PvzCardItem's planting, typed IceCard, PultCard and BallisticCard.
 */
package net.mcreator.horrrspvz.item;

public class IceWatermelonPitcherCardItem extends PvzCardItem implements IceCard, PultCard, BallisticCard {
}
