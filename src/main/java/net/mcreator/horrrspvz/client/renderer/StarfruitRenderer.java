/*
 * Binds StarfruitEntity to the shared PvzPlantRenderer, passing the key "starfruit"; all drawing
 * is inherited.
 */
package net.mcreator.horrrspvz.client.renderer;

import net.mcreator.horrrspvz.entity.StarfruitEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

public class StarfruitRenderer extends PvzPlantRenderer<StarfruitEntity> {
	public StarfruitRenderer(EntityRendererProvider.Context context) {
		super(context, "starfruit");
	}
}
