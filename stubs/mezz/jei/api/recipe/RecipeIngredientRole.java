// Stand-in for JEI's RecipeIngredientRole: what a slot is to its recipe.
package mezz.jei.api.recipe;

public enum RecipeIngredientRole {
	INPUT,
	OUTPUT
}
