/*
 * Binds SunFlowerEntity to the shared PvzPlantRenderer, passing the key "sunflower"; all drawing
 * is inherited.
 */
package net.mcreator.horrrspvz.client.renderer;

import net.mcreator.horrrspvz.entity.SunFlowerEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

public class SunFlowerRenderer extends PvzPlantRenderer<SunFlowerEntity> {
	public SunFlowerRenderer(EntityRendererProvider.Context context) {
		super(context, "sunflower");
	}
}
