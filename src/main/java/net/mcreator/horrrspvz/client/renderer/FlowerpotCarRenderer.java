/*
 * Draws the flowerpot car with a plain GeckoLib entity renderer rather than the plant renderer, so
 * no plant yaw or aura logic applies. The shadow radius is 0.5.
 */
package net.mcreator.horrrspvz.client.renderer;

import net.mcreator.horrrspvz.entity.FlowerpotCarEntity;
import net.mcreator.horrrspvz.entity.model.FlowerpotCarModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class FlowerpotCarRenderer extends GeoEntityRenderer<FlowerpotCarEntity> {
	public FlowerpotCarRenderer(EntityRendererProvider.Context context) {
		super(context, new FlowerpotCarModel());
		this.shadowRadius = 0.5F;
	}
}
