/*
 * Draws the peashooter through the shared plant renderer with a generic plant model built from its
 * stem name.
 */
package net.mcreator.horrrspvz.client.renderer;

import net.mcreator.horrrspvz.entity.PeashooterEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

public class PeashooterRenderer extends PvzPlantRenderer<PeashooterEntity> {
	public PeashooterRenderer(EntityRendererProvider.Context context) {
		super(context, "peashooter");
	}
}
