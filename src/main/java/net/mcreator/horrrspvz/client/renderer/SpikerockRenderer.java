/*
 * Binds SpikerockEntity to the shared PvzPlantRenderer, passing the key "spikerock"; all drawing
 * is inherited.
 */
package net.mcreator.horrrspvz.client.renderer;

import net.mcreator.horrrspvz.entity.SpikerockEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

public class SpikerockRenderer extends PvzPlantRenderer<SpikerockEntity> {
	public SpikerockRenderer(EntityRendererProvider.Context context) {
		super(context, "spikerock");
	}
}
