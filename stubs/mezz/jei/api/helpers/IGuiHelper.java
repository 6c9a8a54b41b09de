// Stand-in for JEI's IGuiHelper: the drawables a category builds.
package mezz.jei.api.helpers;

import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.ingredients.IIngredientType;

public interface IGuiHelper {
	IDrawable createBlankDrawable(int width, int height);

	IDrawable getRecipeArrow();

	<V> IDrawable createDrawableIngredient(IIngredientType<V> type, V ingredient);
}
