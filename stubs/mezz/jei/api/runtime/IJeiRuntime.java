// Stand-in for JEI's IJeiRuntime: the running JEI, given to plugins.
package mezz.jei.api.runtime;

import mezz.jei.api.recipe.IRecipeManager;

public interface IJeiRuntime {
	IRecipeManager getRecipeManager();
}
