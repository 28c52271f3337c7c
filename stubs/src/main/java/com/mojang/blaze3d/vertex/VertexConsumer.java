// Minecraft/Forge stand-in.
package com.mojang.blaze3d.vertex;

// Where a model's vertices go; nothing is drawn here.
public interface VertexConsumer {
}
