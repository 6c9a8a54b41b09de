/*
 * Plant card using PvzCardItem's planting, also typed as BombCard.
 */
package net.mcreator.horrrspvz.item;

public class ExploDeoNutCardItem extends PvzCardItem implements BombCard {
}
