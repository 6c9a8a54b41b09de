/*
 * A plant card class with an empty body over PvzCardItem.
 */
package net.mcreator.horrrspvz.item;

public class TorchwoodcardItem extends PvzCardItem {
}
