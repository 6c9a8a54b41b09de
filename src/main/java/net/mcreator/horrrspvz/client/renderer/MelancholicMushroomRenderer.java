/*
 * Draws the melancholic mushroom through the shared plant renderer with a generic plant model
 * built from its stem name.
 */
package net.mcreator.horrrspvz.client.renderer;

import net.mcreator.horrrspvz.entity.MelancholicMushroomEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

public class MelancholicMushroomRenderer extends PvzPlantRenderer<MelancholicMushroomEntity> {
	public MelancholicMushroomRenderer(EntityRendererProvider.Context context) {
		super(context, "melancholicmushroom");
	}
}
