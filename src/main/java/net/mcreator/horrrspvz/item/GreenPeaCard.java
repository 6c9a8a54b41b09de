package net.mcreator.horrrspvz.item;

/** Marker for green pea plant cards. */
public interface GreenPeaCard {
}
