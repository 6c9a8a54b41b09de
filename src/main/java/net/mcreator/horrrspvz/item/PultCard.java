package net.mcreator.horrrspvz.item;

/** Marker for pult plant cards. */
public interface PultCard {
}
