/*
 * Draws the primal peashooter through the shared plant renderer with a generic plant model built
 * from its stem name.
 */
package net.mcreator.horrrspvz.client.renderer;

import net.mcreator.horrrspvz.entity.PrimalPeashooterEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

public class PrimalPeashooterRenderer extends PvzPlantRenderer<PrimalPeashooterEntity> {
	public PrimalPeashooterRenderer(EntityRendererProvider.Context context) {
		super(context, "primalpeashooter");
	}
}
