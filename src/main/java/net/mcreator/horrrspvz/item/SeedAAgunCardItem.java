/*
 * A plant card that also implements PultCard and BallisticCard, nothing more.
 */
package net.mcreator.horrrspvz.item;

public class SeedAAgunCardItem extends PvzCardItem implements PultCard, BallisticCard {
}
