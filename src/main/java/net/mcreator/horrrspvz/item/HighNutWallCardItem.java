/*
 * Plant card using PvzCardItem's planting, also typed as GuardCard.
 */
package net.mcreator.horrrspvz.item;

public class HighNutWallCardItem extends PvzCardItem implements GuardCard {
}
