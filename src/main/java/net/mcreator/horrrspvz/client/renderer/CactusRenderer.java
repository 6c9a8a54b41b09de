/*
 * Draws the cactus plant with its own model through the shared plant renderer, which adds yaw and
 * aura handling.
 */
package net.mcreator.horrrspvz.client.renderer;

import net.mcreator.horrrspvz.entity.CactusEntity;
import net.mcreator.horrrspvz.entity.model.CactusModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

public class CactusRenderer extends PvzPlantRenderer<CactusEntity> {
	public CactusRenderer(EntityRendererProvider.Context context) {
		super(context, new CactusModel());
	}
}
