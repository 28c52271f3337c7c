// Minecraft/Forge stand-in.
package net.minecraft.client.particle;

import java.util.*;

import net.minecraft.client.multiplayer.*;
import net.minecraft.core.particles.*;

public class ParticleEngine {
    public final Map<ParticleType<?>, ParticleProvider<?>> providers = new LinkedHashMap<>();
    public final List<Particle> particles = new ArrayList<>();

    public <T extends ParticleOptions> void register(ParticleType<T> type, ParticleProvider<T> provider) { providers.put(type, provider); }

    public <T extends ParticleOptions> void register(ParticleType<T> type, SpriteParticleRegistration<T> registration) {
        // An empty sprite set is passed; Minecraft fills it with the particle's loaded sprites.
        register(type, registration.m_107419_(new SpriteSet() { }));
    }

    // Makes the particle through the provider registered for its type, and keeps it.
    @SuppressWarnings("unchecked")
    public void add(ClientLevel level, ParticleOptions options, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        ParticleProvider<ParticleOptions> provider = (ParticleProvider<ParticleOptions>) providers.get(options);
        Particle particle = provider == null ? null : provider.m_6966_(options, level, x, y, z, xSpeed, ySpeed, zSpeed);
        if (particle != null) {
            // Kept at once here; Minecraft queues it until its next tick.
            particles.add(particle);
        }
    }

    // tick
    public void m_107388_() {
        List.copyOf(particles).forEach(Particle::m_5989_);
        particles.removeIf(particle -> !particle.m_107276_());
    }

    public interface SpriteParticleRegistration<T extends ParticleOptions> {
        // create
        ParticleProvider<T> m_107419_(SpriteSet sprites);
    }
}
