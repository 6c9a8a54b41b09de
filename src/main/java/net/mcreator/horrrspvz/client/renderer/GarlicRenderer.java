/*
 * Draws the garlic through the shared plant renderer with a generic plant model built from its
 * stem name.
 */
package net.mcreator.horrrspvz.client.renderer;

import net.mcreator.horrrspvz.entity.GarlicEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

public class GarlicRenderer extends PvzPlantRenderer<GarlicEntity> {
	public GarlicRenderer(EntityRendererProvider.Context context) {
		super(context, "garlic");
	}
}
