// Minecraft/Forge stand-in.
package com.mojang.blaze3d.vertex;

import java.util.*;

import org.joml.*;

public class PoseStack {
    private final Deque<Matrix4f> poses = new ArrayDeque<>();

    public PoseStack() { poses.push(new Matrix4f()); }
    /**
     * The game's last() returns a Pose, not a bare matrix.
     */
    public Matrix4f last() { return poses.peek(); }
    public void m_85836_() { poses.push(new Matrix4f(poses.peek())); } // pushPose
    public void m_85849_() { poses.pop(); } // popPose
    public void m_252880_(float x, float y, float z) { poses.peek().translate(x, y, z); } // translate
    public void m_85841_(float x, float y, float z) { poses.peek().scale(x, y, z); } // scale
}
