package net.mcreator.horrrspvz.item;

/** Marker for plant cards that produce suns. */
public interface SunProducerCard {
}
