// Stand-in for Minecraft's VertexFormat: only the primitive modes the mod names.
package com.mojang.blaze3d.vertex;

public class VertexFormat {
	public enum Mode {
		QUADS
	}
}
