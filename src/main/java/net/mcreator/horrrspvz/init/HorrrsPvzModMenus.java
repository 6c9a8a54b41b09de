/*
 * Registers the plant upgrade menu type, so server and client can agree on which menu is being
 * opened by its id.
 */
package net.mcreator.horrrspvz.init;

import net.mcreator.horrrspvz.menu.PlantUpgradeMenu;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class HorrrsPvzModMenus {
	public static final DeferredRegister<MenuType<?>> REGISTRY = DeferredRegister.create(Registries.MENU, "horrrs_pvz");
	/**
	 * IMenuTypeExtension.create hands the client the extra data buffer written when the menu is
	 * opened, so PlantUpgradeMenu::new must be the constructor that takes that buffer.
	 */
	public static final DeferredHolder<MenuType<?>, MenuType<PlantUpgradeMenu>> PLANT_UPGRADE = REGISTRY.register("plant_upgrade",
			() -> IMenuTypeExtension.create(PlantUpgradeMenu::new));
}
