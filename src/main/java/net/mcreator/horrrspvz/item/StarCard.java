package net.mcreator.horrrspvz.item;

/** Marker for star plant cards. */
public interface StarCard {
}
