/*
 * Draws the marigold through the shared plant renderer with a generic plant model built from its
 * stem name.
 */
package net.mcreator.horrrspvz.client.renderer;

import net.mcreator.horrrspvz.entity.MarigoldEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

public class MarigoldRenderer extends PvzPlantRenderer<MarigoldEntity> {
	public MarigoldRenderer(EntityRendererProvider.Context context) {
		super(context, "marigold");
	}
}
