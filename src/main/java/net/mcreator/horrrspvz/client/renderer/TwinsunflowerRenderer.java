/*
 * Binds TwinsunflowerEntity to the shared PvzPlantRenderer, passing the key "twinsunflower"; all
 * drawing is inherited from it.
 */
package net.mcreator.horrrspvz.client.renderer;

import net.mcreator.horrrspvz.entity.TwinsunflowerEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

public class TwinsunflowerRenderer extends PvzPlantRenderer<TwinsunflowerEntity> {
	public TwinsunflowerRenderer(EntityRendererProvider.Context context) {
		super(context, "twinsunflower");
	}
}
