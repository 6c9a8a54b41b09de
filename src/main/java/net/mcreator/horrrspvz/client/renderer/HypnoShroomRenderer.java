/*
 * Draws the hypno shroom through the shared plant renderer with a generic model built from its
 * stem name.
 */
package net.mcreator.horrrspvz.client.renderer;

import net.mcreator.horrrspvz.entity.HypnoShroomEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

public class HypnoShroomRenderer extends PvzPlantRenderer<HypnoShroomEntity> {
	public HypnoShroomRenderer(EntityRendererProvider.Context context) {
		super(context, "hypnoshroom");
	}
}
