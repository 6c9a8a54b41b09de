/*
 * A plant card item that declares no behavior of its own.
 */
package net.mcreator.horrrspvz.item;

public class SpikeweedCardItem extends PvzCardItem {
}
