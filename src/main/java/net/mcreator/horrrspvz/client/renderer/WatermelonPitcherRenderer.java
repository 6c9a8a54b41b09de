/*
 * Draws the watermelon pitcher with the shared plant renderer, whose model is built from the stem
 * "watermelonpitcher".
 */
package net.mcreator.horrrspvz.client.renderer;

import net.mcreator.horrrspvz.entity.WatermelonPitcherEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

public class WatermelonPitcherRenderer extends PvzPlantRenderer<WatermelonPitcherEntity> {
	public WatermelonPitcherRenderer(EntityRendererProvider.Context context) {
		super(context, "watermelonpitcher");
	}
}
