package net.mcreator.horrrspvz.item;

/** Marker for guard plant cards. */
public interface GuardCard {
}
