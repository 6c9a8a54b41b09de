/*
 * Draws the cold snapdragon with its own model through the shared plant renderer, which adds yaw
 * and aura handling.
 */
package net.mcreator.horrrspvz.client.renderer;

import net.mcreator.horrrspvz.entity.ColdSnapdragonEntity;
import net.mcreator.horrrspvz.entity.model.ColdSnapdragonModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

public class ColdSnapdragonRenderer extends PvzPlantRenderer<ColdSnapdragonEntity> {
	public ColdSnapdragonRenderer(EntityRendererProvider.Context context) {
		super(context, new ColdSnapdragonModel());
	}
}
