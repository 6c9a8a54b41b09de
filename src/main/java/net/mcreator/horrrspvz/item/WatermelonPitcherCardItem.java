/*
 * A plant card implementing PultCard and BallisticCard, with an empty body.
 */
package net.mcreator.horrrspvz.item;

public class WatermelonPitcherCardItem extends PvzCardItem implements PultCard, BallisticCard {
}
