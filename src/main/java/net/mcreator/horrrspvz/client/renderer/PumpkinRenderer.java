/*
 * Draws the pumpkin through the shared plant renderer with a generic model built from its stem
 * name.
 */
package net.mcreator.horrrspvz.client.renderer;

import net.mcreator.horrrspvz.entity.PumpkinEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

public class PumpkinRenderer extends PvzPlantRenderer<PumpkinEntity> {
	public PumpkinRenderer(EntityRendererProvider.Context context) {
		super(context, "pumpkin");
	}
}
