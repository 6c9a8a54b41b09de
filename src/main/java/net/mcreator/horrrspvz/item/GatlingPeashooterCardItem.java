/*
 * Plant card using PvzCardItem's planting, typed GreenPeaCard and BallisticCard.
 */
package net.mcreator.horrrspvz.item;

public class GatlingPeashooterCardItem extends PvzCardItem implements GreenPeaCard, BallisticCard {
}
