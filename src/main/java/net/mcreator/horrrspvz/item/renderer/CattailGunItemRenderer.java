/*
 * GeckoLib item renderer for CattailGunItem. Each instance is built around its own new
 * CattailGunItemModel.
 */
package net.mcreator.horrrspvz.item.renderer;

import net.mcreator.horrrspvz.item.CattailGunItem;
import net.mcreator.horrrspvz.item.model.CattailGunItemModel;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class CattailGunItemRenderer extends GeoItemRenderer<CattailGunItem> {
	public CattailGunItemRenderer() {
		super(new CattailGunItemModel());
	}
}
