/*
 * Draws the bonk choy with its own model through the shared plant renderer, which adds yaw and
 * aura handling.
 */
package net.mcreator.horrrspvz.client.renderer;

import net.mcreator.horrrspvz.entity.BonkChoyEntity;
import net.mcreator.horrrspvz.entity.model.BonkChoyModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

public class BonkChoyRenderer extends PvzPlantRenderer<BonkChoyEntity> {
	public BonkChoyRenderer(EntityRendererProvider.Context context) {
		super(context, new BonkChoyModel());
	}
}
