/*
 * A plant card that implements BallisticCard and adds no members.
 */
package net.mcreator.horrrspvz.item;

public class WitchHazelCardItem extends PvzCardItem implements BallisticCard {
}
