/*
 * A plant card that only inherits PvzCardItem, declaring no members.
 */
package net.mcreator.horrrspvz.item;

public class SunBeanCardItem extends PvzCardItem {
}
