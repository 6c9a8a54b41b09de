// Stand-in for Minecraft's Util.
package net.minecraft;

import java.util.List;

import net.minecraft.util.RandomSource;

public final class Util {
	public static <T> void shuffle(List<T> list, RandomSource random) {
		for (int i = list.size(); i > 1; i--)
			list.set(i - 1, list.set(random.nextInt(i), list.get(i - 1)));
	}
}
