// Stand-in for Minecraft's GuiGraphics: records what is drawn (text, blits, fills, items, tooltips) at its place on screen after the pose.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import org.joml.Vector3f;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
	public final List<String> drawn = new ArrayList<>();
	private final Minecraft minecraft;
	private final PoseStack pose = new PoseStack();

	public GuiGraphics(Minecraft minecraft) {
		this.minecraft = minecraft;
	}

	public int guiWidth() {
		return minecraft.getWindow().getGuiScaledWidth();
	}

	public int guiHeight() {
		return minecraft.getWindow().getGuiScaledHeight();
	}

	public PoseStack pose() {
		return pose;
	}

	private String at(int x, int y) {
		Vector3f p = pose.last().pose().transformPosition(x, y, 0, new Vector3f());
		return Math.round(p.x()) + "," + Math.round(p.y());
	}

	// Draws are recorded as they come, so there is nothing batched to flush.
	public void flush() {
	}

	public void drawManaged(Runnable draw) {
		// The draw runs straight away; Minecraft's flushes batched draws before and after it.
		draw.run();
	}

	public void fill(int minX, int minY, int maxX, int maxY, int color) {
		// Corners are recorded as given; Minecraft's fill swaps them when a min exceeds its max.
		drawn.add(String.format("fill %s..%s #%08X", at(minX, minY), at(maxX, maxY), color));
	}

	public void blit(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
		drawn.add(String.format("blit %s at %s %dx%d from %s,%s of %dx%d", texture, at(x, y), width, height, u, v, textureWidth, textureHeight));
	}

	public int drawString(Font font, Component text, int x, int y, int color) {
		return drawString(font, text, x, y, color, true);
	}

	public int drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
		return drawString(font, text.getVisualOrderText(), x, y, color, dropShadow);
	}

	public int drawString(Font font, FormattedCharSequence text, int x, int y, int color) {
		return drawString(font, text, x, y, color, true);
	}

	public int drawString(Font font, FormattedCharSequence text, int x, int y, int color, boolean dropShadow) {
		drawn.add(String.format("text \"%s\" at %s #%08X", text.text(), at(x, y), color));
		return x + font.width(text) + (dropShadow ? 1 : 0);
	}

	public void renderItem(ItemStack stack, int x, int y) {
		drawn.add(String.format("item %s at %s", stack, at(x, y)));
	}

	public void renderTooltip(Font font, Component text, int mouseX, int mouseY) {
		// The tooltip is recorded at the mouse point; Minecraft's is drawn offset from it and kept
		// on screen.
		drawn.add(String.format("tooltip \"%s\" at %s", text.getString(), at(mouseX, mouseY)));
	}
}
