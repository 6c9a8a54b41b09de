/*
 * Plant card using PvzCardItem's planting, also typed as SunGorgeCard.
 */
package net.mcreator.horrrspvz.item;

public class ChomperCardItem extends PvzCardItem implements SunGorgeCard {
}
