/*
 * Plant card using PvzCardItem's planting, also typed as GuardCard.
 */
package net.mcreator.horrrspvz.item;

public class PumpkinCardItem extends PvzCardItem implements GuardCard {
}
