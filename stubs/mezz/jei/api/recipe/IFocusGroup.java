// Stand-in for JEI's IFocusGroup: what the player is looking up (the stand-in runner looks up nothing).
package mezz.jei.api.recipe;

public interface IFocusGroup {
}
