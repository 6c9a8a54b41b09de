/*
 * Draws the doom shroom with its own model through the shared plant renderer, which adds yaw and
 * aura handling.
 */
package net.mcreator.horrrspvz.client.renderer;

import net.mcreator.horrrspvz.entity.DoomShroomEntity;
import net.mcreator.horrrspvz.entity.model.DoomShroomModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

public class DoomShroomRenderer extends PvzPlantRenderer<DoomShroomEntity> {
	public DoomShroomRenderer(EntityRendererProvider.Context context) {
		super(context, new DoomShroomModel());
	}
}
