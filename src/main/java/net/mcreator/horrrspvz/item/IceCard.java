package net.mcreator.horrrspvz.item;

/** Marker for ice plant cards. */
public interface IceCard {
}
