/*
 * Plant card with PvzCardItem's planting behaviour and no marker interfaces.
 */
package net.mcreator.horrrspvz.item;

public class HypnoShroomCardItem extends PvzCardItem {
}
