/*
 * Draws the corn pitcher with its own model through the shared plant renderer, which adds yaw and
 * aura handling.
 */
package net.mcreator.horrrspvz.client.renderer;

import net.mcreator.horrrspvz.entity.CornPitcherEntity;
import net.mcreator.horrrspvz.entity.model.CornPitcherModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

public class CornPitcherRenderer extends PvzPlantRenderer<CornPitcherEntity> {
	public CornPitcherRenderer(EntityRendererProvider.Context context) {
		super(context, new CornPitcherModel());
	}
}
