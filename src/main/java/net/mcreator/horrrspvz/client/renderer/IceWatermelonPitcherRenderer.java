/*
 * Draws the ice watermelon pitcher through the shared plant renderer with a generic plant model
 * built from its stem name.
 */
package net.mcreator.horrrspvz.client.renderer;

import net.mcreator.horrrspvz.entity.IceWatermelonPitcherEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

public class IceWatermelonPitcherRenderer extends PvzPlantRenderer<IceWatermelonPitcherEntity> {
	public IceWatermelonPitcherRenderer(EntityRendererProvider.Context context) {
		super(context, "icewatermelonpitcher");
	}
}
