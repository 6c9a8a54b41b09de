package net.mcreator.horrrspvz.item;

/** Marker for ballistic plant cards. */
public interface BallisticCard {
}
