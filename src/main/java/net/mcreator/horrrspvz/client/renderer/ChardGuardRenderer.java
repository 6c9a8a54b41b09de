/*
 * Draws the chard guard with its own model through the shared plant renderer, which adds yaw and
 * aura handling.
 */
package net.mcreator.horrrspvz.client.renderer;

import net.mcreator.horrrspvz.entity.ChardGuardEntity;
import net.mcreator.horrrspvz.entity.model.ChardGuardModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

public class ChardGuardRenderer extends PvzPlantRenderer<ChardGuardEntity> {
	public ChardGuardRenderer(EntityRendererProvider.Context context) {
		super(context, new ChardGuardModel());
	}
}
