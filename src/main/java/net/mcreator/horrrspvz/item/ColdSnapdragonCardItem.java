/*
 * Plant card using PvzCardItem's planting, also typed as IceCard.
 */
package net.mcreator.horrrspvz.item;

public class ColdSnapdragonCardItem extends PvzCardItem implements IceCard {
}
