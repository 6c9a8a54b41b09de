/*
 * A plant card adding nothing to what PvzCardItem provides.
 */
package net.mcreator.horrrspvz.item;

public class SnapdragonCardItem extends PvzCardItem {
}
