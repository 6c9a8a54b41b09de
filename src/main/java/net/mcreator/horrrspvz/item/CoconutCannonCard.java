package net.mcreator.horrrspvz.item;

/** Marker for the Coconut Cannon card. */
public interface CoconutCannonCard {
}
