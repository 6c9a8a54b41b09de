/*
 * Draws the iceberg lettuce through the shared plant renderer with a generic plant model built
 * from its stem name.
 */
package net.mcreator.horrrspvz.client.renderer;

import net.mcreator.horrrspvz.entity.IcebergLettuceEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

public class IcebergLettuceRenderer extends PvzPlantRenderer<IcebergLettuceEntity> {
	public IcebergLettuceRenderer(EntityRendererProvider.Context context) {
		super(context, "iceberglettuce");
	}
}
