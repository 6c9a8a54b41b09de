/*
 * Draws the pea nut through the shared plant renderer with a generic model built from its stem
 * name.
 */
package net.mcreator.horrrspvz.client.renderer;

import net.mcreator.horrrspvz.entity.PeaNutEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

public class PeaNutRenderer extends PvzPlantRenderer<PeaNutEntity> {
	public PeaNutRenderer(EntityRendererProvider.Context context) {
		super(context, "peanut");
	}
}
