// Minecraft/Forge stand-in.
package net.minecraft.world.level;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.*;
import net.minecraft.world.phys.*;

public class Explosion {
    private final Entity source;
    private final Vec3 position;
    private final float radius;
    private final boolean fire;
    private final List<BlockPos> toBlow = new ArrayList<>();

    public Explosion(Entity source, double x, double y, double z, float radius, boolean fire) {
        this.source = source;
        this.position = new Vec3(x, y, z);
        this.radius = radius;
        this.fire = fire;
    }

    // Forge: getExploder
    public Entity getExploder() { return source; }
    public Vec3 getPosition() { return position; } // Forge: getPosition
    public float radius() { return radius; }
    public boolean fire() { return fire; }
    public DamageSource m_46077_() { return new DamageSource("explosion"); } // getDamageSource

    // getIndirectSourceEntity
    public LivingEntity m_252906_() {
        if (source instanceof PrimedTnt tnt) {
            return tnt.m_19749_();
        }
        // Unlike the game, a projectile source does not give its owner; only the owner of TNT or a
        // living source counts.
        return source instanceof LivingEntity living ? living : null;
    }

    public List<BlockPos> m_46081_() { return toBlow; } // getToBlow
}
