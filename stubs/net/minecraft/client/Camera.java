// Stand-in for Minecraft's Camera: set up at an entity's eyes, facing as it faces.
package net.minecraft.client;

import org.joml.Quaternionf;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class Camera {
	private Entity entity;
	private Vec3 position = Vec3.ZERO;
	private final Quaternionf rotation = new Quaternionf();

	public void setup(Entity entity, float partialTick) {
		this.entity = entity;
		Vec3 feet = entity.getPosition(partialTick);
		this.position = new Vec3(feet.x, feet.y + entity.getEyeHeight(), feet.z);
		// This uses the unlerped rotation; Minecraft's camera reads the view rotation at
		// partialTick.
		this.rotation.rotationYXZ((float) Math.PI - entity.getYRot() * (float) (Math.PI / 180), -entity.getXRot() * (float) (Math.PI / 180), 0);
	}

	public Vec3 getPosition() {
		return position;
	}

	public Entity getEntity() {
		return entity;
	}

	public Quaternionf rotation() {
		return rotation;
	}
}
