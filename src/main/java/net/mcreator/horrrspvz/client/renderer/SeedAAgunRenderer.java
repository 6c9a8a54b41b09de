/*
 * Binds SeedAAgunEntity to the shared PvzPlantRenderer, passing the key "seedaagun"; all drawing
 * is inherited.
 */
package net.mcreator.horrrspvz.client.renderer;

import net.mcreator.horrrspvz.entity.SeedAAgunEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

public class SeedAAgunRenderer extends PvzPlantRenderer<SeedAAgunEntity> {
	public SeedAAgunRenderer(EntityRendererProvider.Context context) {
		super(context, "seedaagun");
	}
}
