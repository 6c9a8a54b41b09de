/*
 * A plant card with no members beyond those of PvzCardItem.
 */
package net.mcreator.horrrspvz.item;

public class SpikerockCardItem extends PvzCardItem {
}
