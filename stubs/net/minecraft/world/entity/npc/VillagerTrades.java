// Stand-in for Minecraft's VillagerTrades: only the listing type.
package net.minecraft.world.entity.npc;

public class VillagerTrades {
	public interface ItemListing {
	}
}
