// Stand-in for NeoForge's ModelData: extra data for a block model; only the empty one is used.
package net.neoforged.neoforge.client.model.data;

public final class ModelData {
	public static final ModelData EMPTY = new ModelData();

	private ModelData() {
	}
}
