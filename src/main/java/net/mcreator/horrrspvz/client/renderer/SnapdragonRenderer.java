/*
 * Binds SnapdragonEntity to the shared PvzPlantRenderer, passing the key "snapdragon"; all drawing
 * is inherited.
 */
package net.mcreator.horrrspvz.client.renderer;

import net.mcreator.horrrspvz.entity.SnapdragonEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

public class SnapdragonRenderer extends PvzPlantRenderer<SnapdragonEntity> {
	public SnapdragonRenderer(EntityRendererProvider.Context context) {
		super(context, "snapdragon");
	}
}
