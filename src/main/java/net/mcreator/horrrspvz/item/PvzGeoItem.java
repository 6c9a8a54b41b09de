/*
 * Item base that stacks to one and gives GeckoLib an instance cache created once for each item
 * object.
 */
package net.mcreator.horrrspvz.item;

import net.minecraft.world.item.Item;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

// A single GeckoLib-modelled item, no animation controllers.
public class PvzGeoItem extends Item implements GeoItem {
	/**
	 * Created at construction from this item and returned on every getAnimatableInstanceCache
	 * call.
	 */
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

	public PvzGeoItem() {
		// Every subclass that uses this constructor stacks to one.
		super(new Item.Properties().stacksTo(1));
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
	}
}
