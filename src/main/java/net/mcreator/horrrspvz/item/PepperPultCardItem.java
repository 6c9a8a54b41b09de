/*
 * Plant card using PvzCardItem's planting, also typed PultCard and BallisticCard.
 */
package net.mcreator.horrrspvz.item;

public class PepperPultCardItem extends PvzCardItem implements PultCard, BallisticCard {
}
