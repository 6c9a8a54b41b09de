// Stand-in for Minecraft's Enchantment: only a registry type here.
package net.minecraft.world.item.enchantment;

public class Enchantment {
}
