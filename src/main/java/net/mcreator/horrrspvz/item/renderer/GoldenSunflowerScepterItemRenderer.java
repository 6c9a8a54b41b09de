/*
 * GeckoLib item renderer for GoldenSunflowerScepterItem. The constructor gives each instance its
 * own new GoldenSunflowerScepterItemModel.
 */
package net.mcreator.horrrspvz.item.renderer;

import net.mcreator.horrrspvz.item.GoldenSunflowerScepterItem;
import net.mcreator.horrrspvz.item.model.GoldenSunflowerScepterItemModel;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class GoldenSunflowerScepterItemRenderer extends GeoItemRenderer<GoldenSunflowerScepterItem> {
	public GoldenSunflowerScepterItemRenderer() {
		super(new GoldenSunflowerScepterItemModel());
	}
}
