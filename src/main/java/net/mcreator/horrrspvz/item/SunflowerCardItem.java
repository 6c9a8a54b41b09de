/*
 * A plant card whose only addition is implementing SunProducerCard.
 */
package net.mcreator.horrrspvz.item;

public class SunflowerCardItem extends PvzCardItem implements SunProducerCard {
}
