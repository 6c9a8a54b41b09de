/*
 * Plant card using PvzCardItem's planting, also typed as BallisticCard.
 */
package net.mcreator.horrrspvz.item;

public class CattailCardItem extends PvzCardItem implements BallisticCard {
}
