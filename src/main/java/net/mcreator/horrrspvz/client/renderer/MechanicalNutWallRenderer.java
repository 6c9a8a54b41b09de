/*
 * Draws the mechanical nut wall through the shared plant renderer with a generic plant model built
 * from its stem name.
 */
package net.mcreator.horrrspvz.client.renderer;

import net.mcreator.horrrspvz.entity.MechanicalNutWallEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

public class MechanicalNutWallRenderer extends PvzPlantRenderer<MechanicalNutWallEntity> {
	public MechanicalNutWallRenderer(EntityRendererProvider.Context context) {
		super(context, "mechanicalnutwall");
	}
}
