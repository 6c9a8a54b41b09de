/*
 * Plant card using PvzCardItem's planting, also typed as BombCard.
 */
package net.mcreator.horrrspvz.item;

public class DoomShroomCardItem extends PvzCardItem implements BombCard {
}
