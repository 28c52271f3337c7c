// Minecraft/Forge stand-in.
package net.minecraft.util;

import java.util.*;

public final class RandomSource {
    private final Random random = new Random();

    public static RandomSource m_216327_() { return new RandomSource(); } // create
    public void m_188584_(long seed) { random.setSeed(seed); } // setSeed
    public double m_188500_() { return random.nextDouble(); } // nextDouble
    public float m_188501_() { return random.nextFloat(); } // nextFloat
    public int m_188503_(int bound) { return random.nextInt(bound); } // nextInt
}
