// Stand-in for NeoForge's OnlyIns container.
package net.neoforged.api.distmarker;

import java.lang.annotation.*;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface OnlyIns {
	OnlyIn[] value();
}
