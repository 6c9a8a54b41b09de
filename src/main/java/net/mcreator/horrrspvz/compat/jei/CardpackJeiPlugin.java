/*
 * Turns the card-pack contents held in CardpackClientCache into JEI rows, one CardpackCardRecipe
 * for each pack and card pair, and keeps JEI's list in step with that cache. At registration it
 * adds whatever the cache already holds. Once the runtime is available, it registers a cache
 * listener so that contents arriving later replace the earlier rows. The static runtime and
 * registered fields are shared between the instance callbacks and that static listener.
 */
package net.mcreator.horrrspvz.compat.jei;

import java.util.ArrayList;
import java.util.List;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import mezz.jei.api.runtime.IJeiRuntime;

import net.mcreator.horrrspvz.init.HorrrsPvzModItems;
import net.mcreator.horrrspvz.network.CardpackClientCache;
import net.mcreator.horrrspvz.network.CardpackContentsPayload;
import net.mcreator.horrrspvz.utils.CardpackTables;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * JEI integration: shows card pack contents as pseudo-recipes,
 * mirrored from {@link CardpackClientCache}.
 */
@JeiPlugin
public class CardpackJeiPlugin implements IModPlugin {
	private static final Logger LOGGER = LoggerFactory.getLogger("horrrs_pvz/jei");

	/**
	 * Set by onRuntimeAvailable and cleared by onRuntimeUnavailable; while it is null,
	 * onContentsArrived returns without touching JEI.
	 */
	private static IJeiRuntime runtime;

	// Rows currently handed to JEI; used to skip re-adding an unchanged list.
	private static List<CardpackCardRecipe> registered = List.of();

	@Override
	public ResourceLocation getPluginUid() {
		return ResourceLocation.fromNamespaceAndPath("horrrs_pvz", "cardpack");
	}

	@Override
	public void registerCategories(IRecipeCategoryRegistration registration) {
		registration.addRecipeCategories(new CardpackCardCategory(registration.getJeiHelpers().getGuiHelper()));
	}

	@Override
	public void registerRecipes(IRecipeRegistration registration) {
		// Reset first so that an empty cache leaves no rows from an earlier registration for
		// onContentsArrived to hide later.
		registered = List.of();
		List<CardpackCardRecipe> recipes = toRecipes(CardpackClientCache.packs());
		if (!recipes.isEmpty()) {
			registration.addRecipes(CardpackCardCategory.TYPE, recipes);
			registered = recipes;
		}
		LOGGER.info("cardpack jei entries registered: {} (cached packs: {})", recipes.size(),
				CardpackClientCache.packs().size());
	}

	@Override
	public void registerRecipeCatalysts(IRecipeCatalystRegistration registration) {
		// Every card pack item opens this category.
		for (Item pack : CardpackTables.allPacks()) {
			registration.addRecipeCatalysts(CardpackCardCategory.TYPE, pack);
		}
	}

	@Override
	public void onRuntimeAvailable(IJeiRuntime jeiRuntime) {
		runtime = jeiRuntime;
		CardpackClientCache.addListener(CardpackJeiPlugin::onContentsArrived);
		// This immediate call covers contents that reached the cache before the listener was
		// added.
		onContentsArrived();
	}

	@Override
	public void onRuntimeUnavailable() {
		runtime = null;
	}

	// Pack contents may arrive from the server after JEI has started.
	private static void onContentsArrived() {
		IJeiRuntime jei = runtime;
		if (jei == null) {
			return;
		}
		List<CardpackCardRecipe> recipes = toRecipes(CardpackClientCache.packs());
		// Compared as printed: the rows hold ItemStacks, which have no value equality.
		if (!recipes.isEmpty() && !recipes.toString().equals(registered.toString())) {
			// Old rows are hidden before the new ones are added, so a pack whose contents changed
			// does not show both lists. An empty new list skips this block and leaves the current
			// rows shown.
			jei.getRecipeManager().hideRecipes(CardpackCardCategory.TYPE, registered);
			jei.getRecipeManager().addRecipes(CardpackCardCategory.TYPE, recipes);
			registered = recipes;
			LOGGER.info("cardpack jei entries added late: {}", recipes.size());
		}
	}

	static ItemStack iconStack() {
		Item icon = HorrrsPvzModItems.CARDPACK_ALL.get();
		// Falls back to a barrier item if the supplier yields null.
		return new ItemStack(icon == null ? Items.BARRIER : icon);
	}

	private static List<CardpackCardRecipe> toRecipes(List<CardpackContentsPayload.Pack> packs) {
		List<CardpackCardRecipe> out = new ArrayList<>();
		for (CardpackContentsPayload.Pack pack : packs) {
			// Ids that the registry cannot resolve are skipped, whether the lookup gives null or
			// the air item; the same check is applied to each card below.
			Item packItem = BuiltInRegistries.ITEM.get(pack.packItem());
			if (packItem == null || packItem == Items.AIR) {
				continue;
			}
			for (CardpackContentsPayload.Entry entry : pack.entries()) {
				Item card = BuiltInRegistries.ITEM.get(entry.cardItem());
				if (card == null || card == Items.AIR) {
					continue;
				}
				// The row id joins the two item paths, so pack path "basic" and card path
				// "peashooter" give horrrs_pvz:basic/peashooter. The namespaces of both items are
				// left out of the id.
				out.add(new CardpackCardRecipe(
						ResourceLocation.fromNamespaceAndPath("horrrs_pvz",
								pack.packItem().getPath() + "/" + entry.cardItem().getPath()),
						new ItemStack(packItem), new ItemStack(card),
						entry.weight(), pack.totalWeight()));
			}
		}
		// Returns an immutable copy, so the list kept in registered cannot be changed afterwards.
		return List.copyOf(out);
	}
}
