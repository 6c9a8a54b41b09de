/*
 * Binds TorchwoodEntity to the shared PvzPlantRenderer, passing the key "torchwood"; all drawing
 * is inherited.
 */
package net.mcreator.horrrspvz.client.renderer;

import net.mcreator.horrrspvz.entity.TorchwoodEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

public class TorchwoodRenderer extends PvzPlantRenderer<TorchwoodEntity> {
	public TorchwoodRenderer(EntityRendererProvider.Context context) {
		super(context, "torchwood");
	}
}
