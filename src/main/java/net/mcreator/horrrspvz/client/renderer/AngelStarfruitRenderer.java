/*
 * Draws the angel starfruit with its own model through the shared plant renderer, which handles
 * body yaw and the guardian aura.
 */
package net.mcreator.horrrspvz.client.renderer;

import net.mcreator.horrrspvz.entity.AngelStarfruitEntity;
import net.mcreator.horrrspvz.entity.model.AngelStarfruitModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

public class AngelStarfruitRenderer extends PvzPlantRenderer<AngelStarfruitEntity> {
	public AngelStarfruitRenderer(EntityRendererProvider.Context context) {
		super(context, new AngelStarfruitModel());
	}
}
