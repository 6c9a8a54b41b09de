// Stand-in for JEI's IRecipeCatalystRegistration: where a plugin names the items that open a category.
package mezz.jei.api.registration;

import mezz.jei.api.recipe.RecipeType;

import net.minecraft.world.level.ItemLike;

public interface IRecipeCatalystRegistration {
	void addRecipeCatalysts(RecipeType<?> recipeType, ItemLike... ingredients);
}
