/*
 * Draws the ice pea shooter through the shared plant renderer with a generic plant model built
 * from its stem name.
 */
package net.mcreator.horrrspvz.client.renderer;

import net.mcreator.horrrspvz.entity.IcePeaShooterEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

public class IcePeaShooterRenderer extends PvzPlantRenderer<IcePeaShooterEntity> {
	public IcePeaShooterRenderer(EntityRendererProvider.Context context) {
		super(context, "icepeashooter");
	}
}
