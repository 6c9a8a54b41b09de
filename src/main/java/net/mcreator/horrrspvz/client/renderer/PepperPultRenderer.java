/*
 * Draws the pepper pult through the shared plant renderer with a generic plant model built from
 * its stem name.
 */
package net.mcreator.horrrspvz.client.renderer;

import net.mcreator.horrrspvz.entity.PepperPultEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

public class PepperPultRenderer extends PvzPlantRenderer<PepperPultEntity> {
	public PepperPultRenderer(EntityRendererProvider.Context context) {
		super(context, "pepperpult");
	}
}
