// Stand-in for GeckoLib's GeoItem: an animated item, timed by the wall clock at 20 ticks a second.
package software.bernie.geckolib.animatable;

public interface GeoItem extends GeoAnimatable {
	@Override
	default double getTick(Object itemStack) {
		return System.nanoTime() / 5.0E7;
	}
}
