// Stand-in for Minecraft's Frustum: the view volume; with no window everything counts as in view.
package net.minecraft.client.renderer.culling;

public class Frustum {
}
