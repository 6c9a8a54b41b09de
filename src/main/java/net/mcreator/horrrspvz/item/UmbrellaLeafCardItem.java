/*
 * A plant card class that inherits everything from PvzCardItem.
 */
package net.mcreator.horrrspvz.item;

public class UmbrellaLeafCardItem extends PvzCardItem {
}
