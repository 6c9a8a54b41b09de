/*
 * Draws the jalapeno through the shared plant renderer with a generic plant model built from its
 * stem name.
 */
package net.mcreator.horrrspvz.client.renderer;

import net.mcreator.horrrspvz.entity.JalapenoEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

public class JalapenoRenderer extends PvzPlantRenderer<JalapenoEntity> {
	public JalapenoRenderer(EntityRendererProvider.Context context) {
		super(context, "jalapeno");
	}
}
