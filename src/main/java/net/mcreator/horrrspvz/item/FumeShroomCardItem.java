/*
 * Plant card using PvzCardItem's planting, also typed as FumeShroomCard.
 */
package net.mcreator.horrrspvz.item;

public class FumeShroomCardItem extends PvzCardItem implements FumeShroomCard {
}
