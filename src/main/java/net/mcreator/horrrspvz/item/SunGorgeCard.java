package net.mcreator.horrrspvz.item;

/** Marker for sun-gorging plant cards. */
public interface SunGorgeCard {
}
