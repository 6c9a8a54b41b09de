/*
 * Draws the citron with its own model through the shared plant renderer, which adds yaw and aura
 * handling.
 */
package net.mcreator.horrrspvz.client.renderer;

import net.mcreator.horrrspvz.entity.CitronEntity;
import net.mcreator.horrrspvz.entity.model.CitronModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

public class CitronRenderer extends PvzPlantRenderer<CitronEntity> {
	public CitronRenderer(EntityRendererProvider.Context context) {
		super(context, new CitronModel());
	}
}
