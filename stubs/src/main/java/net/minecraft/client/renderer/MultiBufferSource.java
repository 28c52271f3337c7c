// Minecraft/Forge stand-in.
package net.minecraft.client.renderer;

import java.util.*;

import com.mojang.blaze3d.vertex.*;

public interface MultiBufferSource {
    // getBuffer
    VertexConsumer m_6299_(RenderType renderType);

    // The game's buffers; this one keeps each request so that it can be read back.
    class BufferSource implements MultiBufferSource {
        public final List<RenderType> requested = new ArrayList<>();

        @Override
        public VertexConsumer m_6299_(RenderType renderType) {
            requested.add(renderType);
            return new VertexConsumer() { }; }
    }
}
