/*
 * Plant card using PvzCardItem's planting, typed IceCard and BallisticCard.
 */
package net.mcreator.horrrspvz.item;

public class IceGatlingPeaShooterCardItem extends PvzCardItem implements IceCard, BallisticCard {
}
