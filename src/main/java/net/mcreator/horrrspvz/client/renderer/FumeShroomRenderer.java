/*
 * Draws the fume shroom through the shared plant renderer with a generic plant model built from
 * its stem name.
 */
package net.mcreator.horrrspvz.client.renderer;

import net.mcreator.horrrspvz.entity.FumeShroomEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

public class FumeShroomRenderer extends PvzPlantRenderer<FumeShroomEntity> {
	public FumeShroomRenderer(EntityRendererProvider.Context context) {
		super(context, "fumeshroom");
	}
}
