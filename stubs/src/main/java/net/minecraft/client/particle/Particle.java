// Minecraft/Forge stand-in.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.*;
import net.minecraft.util.*;

public abstract class Particle {
    protected final ClientLevel f_107208_; // level
    protected final RandomSource f_107223_ = RandomSource.m_216327_(); // random
    protected double f_107212_; // x
    protected double f_107213_; // y
    protected double f_107214_; // z
    protected float f_107227_ = 1.0F; // rCol
    protected float f_107228_ = 1.0F; // gCol
    protected float f_107229_ = 1.0F; // bCol
    protected int f_107224_; // age
    protected int f_107225_; // lifetime
    private boolean removed;

    protected Particle(ClientLevel level, double x, double y, double z) {
        f_107208_ = level;
        f_107212_ = x;
        f_107213_ = y;
        f_107214_ = z;
        // Always 20 here; Minecraft draws a random lifetime for each particle.
        f_107225_ = 20;
    }

    // tick
    public void m_5989_() {
        // Only the age advances here; Minecraft's tick also moves the particle.
        if (f_107224_++ >= f_107225_) {
            m_107274_();
        }
    }

    // setColor
    public void m_107253_(float red, float green, float blue) {
        f_107227_ = red;
        f_107228_ = green;
        f_107229_ = blue;
    }

    public float[] color() { return new float[]{f_107227_, f_107228_, f_107229_}; }
    public void m_107274_() { removed = true; } // remove
    public boolean m_107276_() { return !removed; } // isAlive
}
