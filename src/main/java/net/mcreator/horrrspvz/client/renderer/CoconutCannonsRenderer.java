/*
 * Draws the coconut cannons with their own model through the shared plant renderer, which adds yaw
 * and aura handling.
 */
package net.mcreator.horrrspvz.client.renderer;

import net.mcreator.horrrspvz.entity.CoconutCannonsEntity;
import net.mcreator.horrrspvz.entity.model.CoconutCannonsModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

public class CoconutCannonsRenderer extends PvzPlantRenderer<CoconutCannonsEntity> {
	public CoconutCannonsRenderer(EntityRendererProvider.Context context) {
		super(context, new CoconutCannonsModel());
	}
}
