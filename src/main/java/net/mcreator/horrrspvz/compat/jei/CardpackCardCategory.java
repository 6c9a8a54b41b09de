/*
 * Registers a JEI recipe category that shows one card pack and one card it can yield, side by side
 * in an 88 by 26 panel with a recipe arrow between them. The constructor builds the background,
 * arrow and icon drawables once from the GUI helper. JEI then calls setRecipe for each recipe to
 * place the two slots, and draw on each frame. Both slots carry the same tooltip line, computed
 * from the recipe's weight against its total weight.
 */
package net.mcreator.horrrspvz.compat.jei;

import java.util.Locale;

import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

/**
 * One recipe = one (card pack, card) pairing. The pack sits in the
 * left input slot, the card it can produce in the output slot.
 * Hovering either slot adds the exact % and weight line.
 */
public class CardpackCardCategory implements IRecipeCategory<CardpackCardRecipe> {
	public static final RecipeType<CardpackCardRecipe> TYPE = RecipeType.create("horrrs_pvz", "cardpack_card", CardpackCardRecipe.class);

	private static final int WIDTH = 88;

	private static final int HEIGHT = 26;

	private static final int INPUT_X = 1;

	private static final int SLOT_Y = 4;

	private static final int ARROW_X = 27;

	private static final int ARROW_Y = 5;

	/**
	 * An 18-pixel slot at x 68 ends at 86, inside the 88-pixel width.
	 */
	private static final int OUTPUT_X = 68;

	private final IDrawable background;

	private final IDrawable icon;

	private final IDrawable arrow;

	public CardpackCardCategory(IGuiHelper guiHelper) {
		// A blank drawable has no texture and only fixes the panel size that the slot and arrow
		// positions fit into.
		this.background = guiHelper.createBlankDrawable(WIDTH, HEIGHT);
		this.arrow = guiHelper.getRecipeArrow();
		this.icon = guiHelper.createDrawableIngredient(VanillaTypes.ITEM_STACK, CardpackJeiPlugin.iconStack());
	}

	@Override
	public RecipeType<CardpackCardRecipe> getRecipeType() {
		return TYPE;
	}

	@Override
	public Component getTitle() {
		return Component.translatable("jei.horrrs_pvz.cardpack_card");
	}

	@Override
	public IDrawable getBackground() {
		return background;
	}

	@Override
	public IDrawable getIcon() {
		return icon;
	}

	@Override
	public void setRecipe(IRecipeLayoutBuilder builder, CardpackCardRecipe recipe, IFocusGroup focuses) {
		// Both slots show the chance line; the focus link ties the
		// pack and card slots together.
		IRecipeSlotBuilder input = builder
				.addSlot(RecipeIngredientRole.INPUT, INPUT_X, SLOT_Y)
				.addItemStack(recipe.pack());
		IRecipeSlotBuilder output = builder
				.addSlot(RecipeIngredientRole.OUTPUT, OUTPUT_X, SLOT_Y)
				.addItemStack(recipe.card());
		input.addTooltipCallback((slot, tooltip) -> tooltip.add(chanceLine(recipe)));
		output.addTooltipCallback((slot, tooltip) -> tooltip.add(chanceLine(recipe)));
		builder.createFocusLink(input, output);
	}

	@Override
	public void draw(CardpackCardRecipe recipe, IRecipeSlotsView slotsView, GuiGraphics guiGraphics, double mouseX, double mouseY) {
		// Only the arrow is drawn here; JEI renders the slots themselves.
		arrow.draw(guiGraphics, ARROW_X, ARROW_Y);
	}

	private static Component chanceLine(CardpackCardRecipe recipe) {
		// Multiplying by 100.0 first makes the division floating-point, so weight 3 of 12 gives
		// 25.0. A total of zero or less yields 0 rather than dividing by zero.
		double percent = recipe.totalWeight() <= 0 ? 0 : 100.0 * recipe.weight() / recipe.totalWeight();
		// Locale.ROOT keeps a dot as the decimal separator whatever the client language is.
		return Component.translatable("jei.horrrs_pvz.cardpack_card.chance",
				String.format(Locale.ROOT, "%.1f", percent), recipe.weight(), recipe.totalWeight());
	}
}
