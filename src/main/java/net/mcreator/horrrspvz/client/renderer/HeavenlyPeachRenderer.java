/*
 * Draws the heavenly peach through the shared plant renderer with a generic plant model built from
 * its stem name.
 */
package net.mcreator.horrrspvz.client.renderer;

import net.mcreator.horrrspvz.entity.HeavenlyPeachEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

public class HeavenlyPeachRenderer extends PvzPlantRenderer<HeavenlyPeachEntity> {
	public HeavenlyPeachRenderer(EntityRendererProvider.Context context) {
		super(context, "heavenlypeach");
	}
}
