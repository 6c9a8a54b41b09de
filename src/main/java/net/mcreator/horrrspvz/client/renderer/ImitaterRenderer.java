/*
 * Draws the imitater through the shared plant renderer with a generic plant model built from its
 * stem name.
 */
package net.mcreator.horrrspvz.client.renderer;

import net.mcreator.horrrspvz.entity.ImitaterEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

public class ImitaterRenderer extends PvzPlantRenderer<ImitaterEntity> {
	public ImitaterRenderer(EntityRendererProvider.Context context) {
		super(context, "imitater");
	}
}
