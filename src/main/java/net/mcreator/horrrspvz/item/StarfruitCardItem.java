/*
 * A plant card also typed as StarCard and BallisticCard, without members.
 */
package net.mcreator.horrrspvz.item;

public class StarfruitCardItem extends PvzCardItem implements StarCard, BallisticCard {
}
