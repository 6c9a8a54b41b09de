/*
 * Draws the chompiranha with its own model through the shared plant renderer, which adds yaw and
 * aura handling.
 */
package net.mcreator.horrrspvz.client.renderer;

import net.mcreator.horrrspvz.entity.ChompiranhaEntity;
import net.mcreator.horrrspvz.entity.model.ChompiranhaModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

public class ChompiranhaRenderer extends PvzPlantRenderer<ChompiranhaEntity> {
	public ChompiranhaRenderer(EntityRendererProvider.Context context) {
		super(context, new ChompiranhaModel());
	}
}
