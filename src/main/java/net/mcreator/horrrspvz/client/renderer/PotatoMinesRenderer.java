/*
 * Draws the potato mines through the shared plant renderer with a generic plant model built from
 * their stem name.
 */
package net.mcreator.horrrspvz.client.renderer;

import net.mcreator.horrrspvz.entity.PotatoMinesEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

public class PotatoMinesRenderer extends PvzPlantRenderer<PotatoMinesEntity> {
	public PotatoMinesRenderer(EntityRendererProvider.Context context) {
		super(context, "potatomines");
	}
}
