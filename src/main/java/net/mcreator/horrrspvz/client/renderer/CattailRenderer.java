/*
 * Draws the cattail with its own model through the shared plant renderer, which adds yaw and aura
 * handling.
 */
package net.mcreator.horrrspvz.client.renderer;

import net.mcreator.horrrspvz.entity.CattailEntity;
import net.mcreator.horrrspvz.entity.model.CattailModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

public class CattailRenderer extends PvzPlantRenderer<CattailEntity> {
	public CattailRenderer(EntityRendererProvider.Context context) {
		super(context, new CattailModel());
	}
}
