/*
 * A plant card also implementing GreenPeaCard and BallisticCard, with no members.
 */
package net.mcreator.horrrspvz.item;

public class ThreePeaterCardItem extends PvzCardItem implements GreenPeaCard, BallisticCard {
}
