/*
 * Draws the high nut wall through the shared plant renderer with a generic model built from its
 * stem name.
 */
package net.mcreator.horrrspvz.client.renderer;

import net.mcreator.horrrspvz.entity.HighNutWallEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

public class HighNutWallRenderer extends PvzPlantRenderer<HighNutWallEntity> {
	public HighNutWallRenderer(EntityRendererProvider.Context context) {
		super(context, "highnutwall");
	}
}
