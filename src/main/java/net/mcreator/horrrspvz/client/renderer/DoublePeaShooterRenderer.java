/*
 * Draws the double pea shooter with its own model through the shared plant renderer, which adds
 * yaw and aura handling.
 */
package net.mcreator.horrrspvz.client.renderer;

import net.mcreator.horrrspvz.entity.DoublePeaShooterEntity;
import net.mcreator.horrrspvz.entity.model.DoublePeaShooterModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

public class DoublePeaShooterRenderer extends PvzPlantRenderer<DoublePeaShooterEntity> {
	public DoublePeaShooterRenderer(EntityRendererProvider.Context context) {
		super(context, new DoublePeaShooterModel());
	}
}
