/*
 * Plant card using PvzCardItem's planting, also typed as GuardCard.
 */
package net.mcreator.horrrspvz.item;

public class MechanicalNutWallCardItem extends PvzCardItem implements GuardCard {
}
