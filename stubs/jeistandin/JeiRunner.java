// Stand-in for JEI itself: runs a @JeiPlugin in JEI's order (categories, recipes, catalysts, runtime), then lays out and draws each recipe as its category says, for the host to print.
package jeistandin;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.gui.builder.IIngredientAcceptor;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotTooltipCallback;
import mezz.jei.api.gui.ingredient.IRecipeSlotView;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.ingredients.IIngredientType;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.IRecipeManager;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import mezz.jei.api.runtime.IJeiRuntime;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public class JeiRunner implements IRecipeCategoryRegistration, IRecipeRegistration, IRecipeCatalystRegistration, IJeiRuntime, IRecipeManager, IJeiHelpers, IGuiHelper {
	private static final ResourceLocation ARROW = ResourceLocation.fromNamespaceAndPath("jei", "textures/jei/gui/recipe_arrow.png");
	public final Map<RecipeType<?>, IRecipeCategory<?>> categories = new LinkedHashMap<>();
	public final Map<RecipeType<?>, List<Object>> recipes = new LinkedHashMap<>();
	public final Map<RecipeType<?>, List<ItemStack>> catalysts = new LinkedHashMap<>();

	/**
	 * Only these four plugin hooks run, in this order, whereas JEI also calls the plugin's other
	 * hooks such as registerItemSubtypes and registerGuiHandlers.
	 */
	public void run(IModPlugin plugin) {
		plugin.registerCategories(this);
		plugin.registerRecipes(this);
		plugin.registerRecipeCatalysts(this);
		plugin.onRuntimeAvailable(this);
	}

	@Override
	public void addRecipeCategories(IRecipeCategory<?>... recipeCategories) {
		for (IRecipeCategory<?> category : recipeCategories)
			if (categories.putIfAbsent(category.getRecipeType(), category) != null)
				throw new IllegalArgumentException("Duplicate recipe category " + category.getRecipeType().getUid());
	}

	@Override
	public IJeiHelpers getJeiHelpers() {
		return this;
	}

	@Override
	public IGuiHelper getGuiHelper() {
		return this;
	}

	@Override
	public IRecipeManager getRecipeManager() {
		return this;
	}

	@Override
	public <T> void addRecipes(RecipeType<T> recipeType, List<T> list) {
		if (!categories.containsKey(recipeType))
			throw new IllegalArgumentException("No category for recipe type " + recipeType.getUid());
		recipes.computeIfAbsent(recipeType, t -> new ArrayList<>()).addAll(list);
	}

	@Override
	public <T> void hideRecipes(RecipeType<T> recipeType, Collection<T> hidden) {
		// Hidden recipes are removed from the list for good, whereas JEI only hides them and
		// unhideRecipes can show them again. A type with no recipes gets a fresh list, so nothing
		// changes.
		recipes.getOrDefault(recipeType, new ArrayList<>()).removeAll(hidden);
	}

	@Override
	public void addRecipeCatalysts(RecipeType<?> recipeType, ItemLike... ingredients) {
		for (ItemLike item : ingredients)
			catalysts.computeIfAbsent(recipeType, t -> new ArrayList<>()).add(new ItemStack(item));
	}

	@Override
	public IDrawable createBlankDrawable(int width, int height) {
		return new Drawable(width, height, (graphics, x, y) -> {
		});
	}

	@Override
	public IDrawable getRecipeArrow() {
		return new Drawable(22, 16, (graphics, x, y) -> graphics.blit(ARROW, x, y, 0, 0, 22, 16, 22, 16));
	}

	@Override
	public <V> IDrawable createDrawableIngredient(IIngredientType<V> type, V ingredient) {
		// Only item stacks work here: any other ingredient fails the cast when drawn, whereas JEI
		// draws any registered ingredient type.
		return new Drawable(16, 16, (graphics, x, y) -> graphics.renderItem((ItemStack) ingredient, x, y));
	}

	// Lays out one recipe through its category and draws it (background, slot items, the category's own drawing).
	public <T> Layout layout(IRecipeCategory<T> category, Object recipe) {
		T typed = category.getRecipeType().getRecipeClass().cast(recipe);
		Layout layout = new Layout();
		category.setRecipe(layout, typed, new IFocusGroup() {
		});
		GuiGraphics graphics = new GuiGraphics(Minecraft.getInstance());
		if (category.getBackground() != null)
			category.getBackground().draw(graphics, 0, 0);
		// Only each slot's first stack is drawn, whereas JEI cycles through a slot's stacks over
		// time.
		for (Slot slot : layout.slots)
			if (!slot.stacks.isEmpty())
				graphics.renderItem(slot.stacks.get(0), slot.x, slot.y);
		category.draw(typed, layout, graphics, 0, 0);
		layout.drawn.addAll(graphics.drawn);
		return layout;
	}

	// Each category and its recipes; with an item id, only the recipes showing that item.
	public List<String> describe(String item) {
		List<String> out = new ArrayList<>();
		categories.forEach((type, category) -> {
			IDrawable background = category.getBackground();
			out.add("category " + type.getUid() + " \"" + category.getTitle().getString() + "\" of " + type.getRecipeClass().getSimpleName() + (background == null ? "" : " " + background.getWidth() + "x" + background.getHeight()));
			out.add("  catalysts: " + catalysts.getOrDefault(type, List.of()));
			List<Object> list = recipes.getOrDefault(type, List.of());
			for (int i = 0; i < list.size(); i++) {
				Layout layout = layout(category, list.get(i));
				if (item != null && layout.slots.stream().flatMap(s -> s.stacks.stream()).noneMatch(s -> BuiltInRegistries.ITEM.getKey(s.getItem()).toString().equals(item)))
					continue;
				out.add("  recipe " + i + ":");
				for (Slot slot : layout.slots)
					out.add("    " + slot.role + " at " + slot.x + "," + slot.y + ": " + slot.stacks + " tooltip " + slot.tooltip().stream().map(Component::getString).toList());
				for (List<Integer> link : layout.focusLinks)
					out.add("    focus link: slots " + link);
				for (String drawn : layout.drawn)
					out.add("    draws " + drawn);
			}
		});
		return out;
	}

	private record Drawable(int width, int height, Draw draw) implements IDrawable {
		@Override
		public int getWidth() {
			return width;
		}

		@Override
		public int getHeight() {
			return height;
		}

		@Override
		public void draw(GuiGraphics guiGraphics, int xOffset, int yOffset) {
			draw.draw(guiGraphics, xOffset, yOffset);
		}
	}

	private interface Draw {
		void draw(GuiGraphics graphics, int x, int y);
	}

	public static class Layout implements IRecipeLayoutBuilder, IRecipeSlotsView {
		public final List<Slot> slots = new ArrayList<>();
		public final List<List<Integer>> focusLinks = new ArrayList<>();
		public final List<String> drawn = new ArrayList<>();

		@Override
		public IRecipeSlotBuilder addSlot(RecipeIngredientRole role, int x, int y) {
			Slot slot = new Slot(role, x, y);
			slots.add(slot);
			return slot;
		}

		@Override
		public void createFocusLink(IIngredientAcceptor<?>... linked) {
			List<Integer> link = new ArrayList<>();
			for (IIngredientAcceptor<?> slot : linked)
				link.add(slots.indexOf(slot));
			focusLinks.add(link);
		}
	}

	public static class Slot implements IRecipeSlotBuilder, IRecipeSlotView {
		public final RecipeIngredientRole role;
		public final int x;
		public final int y;
		public final List<ItemStack> stacks = new ArrayList<>();
		private final List<IRecipeSlotTooltipCallback> tooltipCallbacks = new ArrayList<>();

		Slot(RecipeIngredientRole role, int x, int y) {
			this.role = role;
			this.x = x;
			this.y = y;
		}

		@Override
		public IRecipeSlotBuilder addItemStack(ItemStack itemStack) {
			stacks.add(itemStack);
			return this;
		}

		@Override
		public IRecipeSlotBuilder addTooltipCallback(IRecipeSlotTooltipCallback tooltipCallback) {
			tooltipCallbacks.add(tooltipCallback);
			return this;
		}

		// The shown stack's name, then what the callbacks add.
		public List<Component> tooltip() {
			List<Component> lines = new ArrayList<>();
			if (!stacks.isEmpty())
				lines.add(stacks.get(0).getHoverName());
			for (IRecipeSlotTooltipCallback callback : tooltipCallbacks)
				callback.onTooltip(this, lines);
			return lines;
		}
	}
}
