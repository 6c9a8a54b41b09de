/*
 * Draws the nut wall through the shared plant renderer with a generic model built from its stem
 * name.
 */
package net.mcreator.horrrspvz.client.renderer;

import net.mcreator.horrrspvz.entity.NutWallEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

public class NutWallRenderer extends PvzPlantRenderer<NutWallEntity> {
	public NutWallRenderer(EntityRendererProvider.Context context) {
		super(context, "nutwall");
	}
}
