/*
 * Plant card using PvzCardItem's planting, typed CoconutCannonCard and BallisticCard.
 */
package net.mcreator.horrrspvz.item;

public class CoconutCannonsCardItem extends PvzCardItem implements CoconutCannonCard, BallisticCard {
}
