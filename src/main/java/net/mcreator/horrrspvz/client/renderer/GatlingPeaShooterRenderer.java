/*
 * Draws the gatling pea shooter through the shared plant renderer with a generic plant model built
 * from its stem name.
 */
package net.mcreator.horrrspvz.client.renderer;

import net.mcreator.horrrspvz.entity.GatlingPeaShooterEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

public class GatlingPeaShooterRenderer extends PvzPlantRenderer<GatlingPeaShooterEntity> {
	public GatlingPeaShooterRenderer(EntityRendererProvider.Context context) {
		super(context, "gatlingpeashooter");
	}
}
