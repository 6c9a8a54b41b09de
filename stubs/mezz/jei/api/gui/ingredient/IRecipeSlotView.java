// Stand-in for JEI's IRecipeSlotView: a laid-out slot, as tooltip callbacks see it.
package mezz.jei.api.gui.ingredient;

public interface IRecipeSlotView {
}
