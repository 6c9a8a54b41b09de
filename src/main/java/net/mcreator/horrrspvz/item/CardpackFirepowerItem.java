/*
 * Card pack that opens through PvzCardpackItem's loot-table roll, with nothing overridden.
 */
package net.mcreator.horrrspvz.item;

public class CardpackFirepowerItem extends PvzCardpackItem {
}
