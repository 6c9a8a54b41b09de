package net.mcreator.horrrspvz.item;

/** Marker for the Fume-shroom card. */
public interface FumeShroomCard {
}
