/*
 * Draws the puff shroom through the shared plant renderer with a generic plant model built from
 * its stem name.
 */
package net.mcreator.horrrspvz.client.renderer;

import net.mcreator.horrrspvz.entity.PuffShroomEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

public class PuffShroomRenderer extends PvzPlantRenderer<PuffShroomEntity> {
	public PuffShroomRenderer(EntityRendererProvider.Context context) {
		super(context, "puffshroom");
	}
}
