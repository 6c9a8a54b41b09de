/*
 * Draws the chomper with its own model through the shared plant renderer, which adds yaw and aura
 * handling.
 */
package net.mcreator.horrrspvz.client.renderer;

import net.mcreator.horrrspvz.entity.ChomperEntity;
import net.mcreator.horrrspvz.entity.model.ChomperModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

public class ChomperRenderer extends PvzPlantRenderer<ChomperEntity> {
	public ChomperRenderer(EntityRendererProvider.Context context) {
		super(context, new ChomperModel());
	}
}
