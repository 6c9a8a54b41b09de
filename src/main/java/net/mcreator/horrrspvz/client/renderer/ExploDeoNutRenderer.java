/*
 * Draws the explo deo nut with its own model through the shared plant renderer, which adds yaw and
 * aura handling.
 */
package net.mcreator.horrrspvz.client.renderer;

import net.mcreator.horrrspvz.entity.ExploDeoNutEntity;
import net.mcreator.horrrspvz.entity.model.ExploDeoNutModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

public class ExploDeoNutRenderer extends PvzPlantRenderer<ExploDeoNutEntity> {
	public ExploDeoNutRenderer(EntityRendererProvider.Context context) {
		super(context, new ExploDeoNutModel());
	}
}
