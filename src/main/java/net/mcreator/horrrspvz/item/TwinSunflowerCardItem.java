/*
 * A plant card that implements SunProducerCard and declares no members.
 */
package net.mcreator.horrrspvz.item;

public class TwinSunflowerCardItem extends PvzCardItem implements SunProducerCard {
}
