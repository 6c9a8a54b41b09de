/*
 * Plant card using PvzCardItem's planting, also typed as BombCard.
 */
package net.mcreator.horrrspvz.item;

public class PotatoMinesCardItem extends PvzCardItem implements BombCard {
}
