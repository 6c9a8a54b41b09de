/*
 * Binds SunBeanEntity to the shared PvzPlantRenderer, passing the key "sunbean"; all drawing is
 * inherited.
 */
package net.mcreator.horrrspvz.client.renderer;

import net.mcreator.horrrspvz.entity.SunBeanEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

public class SunBeanRenderer extends PvzPlantRenderer<SunBeanEntity> {
	public SunBeanRenderer(EntityRendererProvider.Context context) {
		super(context, "sunbean");
	}
}
