/*
 * Single-stack GeckoLib item that takes all its behaviour from PvzGeoItem.
 */
package net.mcreator.horrrspvz.item;

public class CattailGunItem extends PvzGeoItem {
}
