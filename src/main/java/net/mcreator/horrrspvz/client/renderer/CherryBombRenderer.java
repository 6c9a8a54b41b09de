/*
 * Draws the cherry bomb with its own model through the shared plant renderer, which adds yaw and
 * aura handling.
 */
package net.mcreator.horrrspvz.client.renderer;

import net.mcreator.horrrspvz.entity.CherryBombEntity;
import net.mcreator.horrrspvz.entity.model.CherryBombModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

public class CherryBombRenderer extends PvzPlantRenderer<CherryBombEntity> {
	public CherryBombRenderer(EntityRendererProvider.Context context) {
		super(context, new CherryBombModel());
	}
}
