/*
 * Plant card using PvzCardItem's planting, also typed StarCard and BallisticCard.
 */
package net.mcreator.horrrspvz.item;

public class AngelStarfruitCardItem extends PvzCardItem implements StarCard, BallisticCard {
}
