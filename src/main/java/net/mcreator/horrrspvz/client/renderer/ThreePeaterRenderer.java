/*
 * Binds ThreePeaterEntity to the shared PvzPlantRenderer, passing the key "threepeater"; all
 * drawing is inherited.
 */
package net.mcreator.horrrspvz.client.renderer;

import net.mcreator.horrrspvz.entity.ThreePeaterEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

public class ThreePeaterRenderer extends PvzPlantRenderer<ThreePeaterEntity> {
	public ThreePeaterRenderer(EntityRendererProvider.Context context) {
		super(context, "threepeater");
	}
}
