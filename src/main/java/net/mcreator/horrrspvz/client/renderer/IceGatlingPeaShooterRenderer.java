/*
 * Draws the ice gatling pea shooter through the shared plant renderer with a generic plant model
 * built from its stem name.
 */
package net.mcreator.horrrspvz.client.renderer;

import net.mcreator.horrrspvz.entity.IceGatlingPeaShooterEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

public class IceGatlingPeaShooterRenderer extends PvzPlantRenderer<IceGatlingPeaShooterEntity> {
	public IceGatlingPeaShooterRenderer(EntityRendererProvider.Context context) {
		super(context, "icegatlingpeashooter");
	}
}
