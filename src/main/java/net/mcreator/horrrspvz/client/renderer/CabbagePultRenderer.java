/*
 * Draws the cabbage pult with its own model through the shared plant renderer, which adds yaw and
 * aura handling.
 */
package net.mcreator.horrrspvz.client.renderer;

import net.mcreator.horrrspvz.entity.CabbagePultEntity;
import net.mcreator.horrrspvz.entity.model.CabbagePultModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

public class CabbagePultRenderer extends PvzPlantRenderer<CabbagePultEntity> {
	public CabbagePultRenderer(EntityRendererProvider.Context context) {
		super(context, new CabbagePultModel());
	}
}
