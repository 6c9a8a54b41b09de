// Stand-in for Minecraft's DefaultVertexFormat: the entity format, as a token.
package com.mojang.blaze3d.vertex;

public class DefaultVertexFormat {
	public static final VertexFormat NEW_ENTITY = new VertexFormat();
}
