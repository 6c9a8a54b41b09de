/*
 * Binds SpikeweedEntity to the shared PvzPlantRenderer, passing the key "spikeweed"; all drawing
 * is inherited.
 */
package net.mcreator.horrrspvz.client.renderer;

import net.mcreator.horrrspvz.entity.SpikeweedEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

public class SpikeweedRenderer extends PvzPlantRenderer<SpikeweedEntity> {
	public SpikeweedRenderer(EntityRendererProvider.Context context) {
		super(context, "spikeweed");
	}
}
