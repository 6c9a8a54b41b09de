/*
 * Plant card using PvzCardItem's planting, also typed as SunGorgeCard.
 */
package net.mcreator.horrrspvz.item;

public class ChompiranhaCardItem extends PvzCardItem implements SunGorgeCard {
}
