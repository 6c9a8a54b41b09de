/*
 * Binds UmbrellaLeafEntity to the shared PvzPlantRenderer, passing the key "umbrellaleaf"; all
 * drawing is inherited from it.
 */
package net.mcreator.horrrspvz.client.renderer;

import net.mcreator.horrrspvz.entity.UmbrellaLeafEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

public class UmbrellaLeafRenderer extends PvzPlantRenderer<UmbrellaLeafEntity> {
	public UmbrellaLeafRenderer(EntityRendererProvider.Context context) {
		super(context, "umbrellaleaf");
	}
}
