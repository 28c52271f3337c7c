/*
 * Pairs color packets with explosion particles spawned on the client. handle queues each packet's
 * position and color id with a timestamp. Particle providers later call takeColorAt, which hands
 * out and removes the nearest queued entry within half a block. While addForcedExplosionParticle
 * is spawning, it returns that call's thread-local forced id instead. Entries older than two
 * seconds are pruned on every handle and takeColorAt call.
 */
package jp.garnoro.client;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;

import jp.garnoro.network.ExplosionColorPacket;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.particles.ParticleTypes;

public final class ClientExplosionColorHandler {
    private static final List<PendingExplosion> PENDING_EXPLOSIONS = new ArrayList<>();
    /**
     * -1 means no forced color; takeColorAt treats any negative value as unset.
     */
    private static final ThreadLocal<Integer> FORCED_COLOR_ID = ThreadLocal.withInitial(() -> -1);
    private static final long MAX_PACKET_AGE_NANOS = 2_000_000_000L;
    /**
     * Squared radius, so matches lie within 0.5 blocks: an entry at (0,0,0) matches a query at
     * (0.3,0.3,0), distance squared 0.18, but not one at (0.4,0.4,0), 0.32.
     */
    private static final double POSITION_TOLERANCE_SQUARED = 0.25D;

    private ClientExplosionColorHandler() {
    }

    public static void handle(ExplosionColorPacket message) {
        clearExpired();
        PENDING_EXPLOSIONS.add(new PendingExplosion(message.x(), message.y(), message.z(), message.colorId(), System.nanoTime()));
    }

    public static OptionalInt takeColorAt(double x, double y, double z) {
        int forcedColorId = FORCED_COLOR_ID.get();
        if (forcedColorId >= 0) {
            return OptionalInt.of(forcedColorId);
        }

        clearExpired();
        PendingExplosion closest = null;
        double closestDistanceSquared = POSITION_TOLERANCE_SQUARED;
        for (PendingExplosion pending : PENDING_EXPLOSIONS) {
            double xDifference = pending.x() - x;
            double yDifference = pending.y() - y;
            double zDifference = pending.z() - z;
            double distanceSquared = xDifference * xDifference + yDifference * yDifference + zDifference * zDifference;
            // Because the test is <=, an entry at the same distance as the current best, including
            // one exactly on the limit, replaces it, so the later list entry wins ties.
            if (distanceSquared <= closestDistanceSquared) {
                closest = pending;
                closestDistanceSquared = distanceSquared;
            }
        }

        if (closest == null) {
            return OptionalInt.empty();
        }

        // Removing the match means each queued packet colors at most one provider call.
        PENDING_EXPLOSIONS.remove(closest);
        return OptionalInt.of(closest.colorId());
    }

    public static void addForcedExplosionParticle(ClientLevel level, int colorId, double x, double y, double z, double animationProgress) {
        int previousColorId = FORCED_COLOR_ID.get();
        FORCED_COLOR_ID.set(colorId);
        try {
            level.m_7106_(ParticleTypes.f_123813_, x, y, z, animationProgress, 0.0D, 0.0D);
        } finally {
            // Restoring the saved value rather than -1 keeps an outer forced color in place if
            // these calls nest.
            FORCED_COLOR_ID.set(previousColorId);
        }
    }

    private static void clearExpired() {
        long oldestAllowed = System.nanoTime() - MAX_PACKET_AGE_NANOS;
        PENDING_EXPLOSIONS.removeIf(pending -> pending.createdAtNanos() < oldestAllowed);
    }

    private record PendingExplosion(double x, double y, double z, int colorId, long createdAtNanos) {
    }
}
