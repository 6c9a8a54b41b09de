/*
 * Draws the witch hazel with the shared plant renderer, its model built from the stem
 * "witchhazel".
 */
package net.mcreator.horrrspvz.client.renderer;

import net.mcreator.horrrspvz.entity.WitchHazelEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

public class WitchHazelRenderer extends PvzPlantRenderer<WitchHazelEntity> {
	public WitchHazelRenderer(EntityRendererProvider.Context context) {
		super(context, "witchhazel");
	}
}
