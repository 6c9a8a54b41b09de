package net.mcreator.horrrspvz.item;

/** Marker for bomb plant cards. */
public interface BombCard {
}
