/*
 * Accelerates entities inside RADIUS toward the source's vertical midpoint, with a pull that grows
 * as they get closer, and caps the resulting speed. pullNearbyEntities is the only entry point and
 * keeps no state between calls, so each call works only from the current positions and velocities.
 */
package jp.garnoro;

import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public final class AttractionEffect {
    public static final double RADIUS = 8.0D;
    private static final double MIN_STRENGTH = 0.06D;
    private static final double MAX_STRENGTH = 0.2D;
    private static final double VELOCITY_RETENTION = 0.88D;
    private static final double MAX_SPEED = 1.25D;

    private AttractionEffect() {
    }

    public static void pullNearbyEntities(Entity source) {
        // Nothing is moved when the level's f_46443_ flag is set.
        if (source.m_9236_().f_46443_) {
            return;
        }

        Vec3 sourceCenter = source.m_20182_().m_82520_(0.0D, source.m_20206_() * 0.5D, 0.0D);
        AABB area = source.m_20191_().m_82400_(RADIUS);
        List<Entity> entities = source.m_9236_().m_6249_(
                source,
                area,
                entity -> entity.m_6084_() && !entity.m_5833_() && !entity.f_19794_
        );

        for (Entity entity : entities) {
            Vec3 entityCenter = entity.m_20182_().m_82520_(0.0D, entity.m_20206_() * 0.5D, 0.0D);
            Vec3 pull = sourceCenter.m_82546_(entityCenter);
            double distance = pull.m_82553_();
            // The search box is the source's bounds grown by RADIUS, so its corners reach past
            // RADIUS and those entities are dropped here; distances under 0.25 are also skipped so
            // the strength/distance factor below never divides by a tiny number.
            if (distance < 0.25D || distance > RADIUS) {
                continue;
            }

            // Strength falls linearly from MAX_STRENGTH near the centre to MIN_STRENGTH at RADIUS:
            // at distance 4, closeness is 0.5 and strength is 0.06 + 0.5 × 0.14 = 0.13.
            double closeness = 1.0D - distance / RADIUS;
            double strength = MIN_STRENGTH + closeness * (MAX_STRENGTH - MIN_STRENGTH);
            // Scaling pull by strength/distance turns it into a step of length strength toward the
            // source, which is added to 88% of the entity's current velocity.
            Vec3 motion = entity.m_20184_()
                    .m_82490_(VELOCITY_RETENTION)
                    .m_82549_(pull.m_82490_(strength / distance));

            // Comparing against the squared cap avoids a square root unless the cap applies;
            // capped motion keeps its direction at length 1.25.
            if (motion.m_82556_() > MAX_SPEED * MAX_SPEED) {
                motion = motion.m_82541_().m_82490_(MAX_SPEED);
            }

            entity.m_20256_(motion);
            entity.f_19812_ = true;
            entity.f_19864_ = true;
        }
    }
}
