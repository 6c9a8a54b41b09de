// Stand-in for JEI's IRecipeSlotsView: a recipe's laid-out slots, as a category's draw sees them.
package mezz.jei.api.gui.ingredient;

public interface IRecipeSlotsView {
}
