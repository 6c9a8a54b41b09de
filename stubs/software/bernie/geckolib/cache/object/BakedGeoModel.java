// Stand-in for GeckoLib's BakedGeoModel: geo files are not loaded, so a baked model is just its file's location.
package software.bernie.geckolib.cache.object;

import net.minecraft.resources.ResourceLocation;

public record BakedGeoModel(ResourceLocation resource) {
}
