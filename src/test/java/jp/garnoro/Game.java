/*
 * Opens a single-player world on a shared static client, through which each test drives the mod.
 * Loading the mod, getting the client and recording every detonate event happen once per JVM in
 * the static block. Each new Game starts its own world and player. Helpers spawn mobs at y 64, dye
 * a creeper as the player would, light and tick a creeper until it blows up, and fetch an entity's
 * client copy by id.
 */
package jp.garnoro;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Explosion;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.ExplosionEvent;
import net.minecraftforge.fml.ModLoader;

/** A single-player world opened through the stand-in, with the mod loaded as Forge loads it. */
final class Game {
    static final Minecraft MINECRAFT;
    /**
     * Static and shared by every Game and test class, and filled by the listener below until
     * detonated() drains it.
     */
    private static final List<Explosion> DETONATED = new ArrayList<>();

    static {
        // The mod must be loaded for the client side before the client is fetched, so that its
        // registrations and client hooks exist. The listener is added afterwards.
        ModLoader.load(Dist.CLIENT);
        MINECRAFT = Minecraft.m_91087_();
        MinecraftForge.EVENT_BUS.addListener(ExplosionEvent.Detonate.class, event -> DETONATED.add(event.getExplosion()));
    }

    /** The radius and fire of each explosion since the last call. */
    static List<String> detonated() {
        // Formats each explosion as "radius fire", for example "4.0 true", then clears the list so
        // the next call reports only newer explosions.
        List<String> explosions = DETONATED.stream().map(explosion -> explosion.radius() + " " + explosion.fire()).toList();
        DETONATED.clear();
        return explosions;
    }

    /**
     * Each instance starts a new single-player world. The level is cast to ServerLevel, so every
     * spawn and tick below runs on the server side.
     */
    final ServerPlayer player = MINECRAFT.startSingleplayer();
    final ServerLevel level = (ServerLevel) player.m_9236_();

    <T extends Entity> T spawn(EntityType<T> type, double x, double z) {
        T entity = type.m_20615_(level);
        entity.m_6034_(x, 64.0D, z);
        level.m_7967_(entity);
        return entity;
    }

    Creeper dyedCreeper(DyeColor color, double x, double z) {
        Creeper creeper = spawn(EntityType.f_20558_, x, z);
        // Replaces whatever is in the main hand with a single dye of this colour, then uses it on
        // the creeper.
        hold(new ItemStack(DyeItem.m_41082_(color)));
        player.m_36157_(creeper, InteractionHand.MAIN_HAND);
        return creeper;
    }

    /** Lights the creeper and ticks until it has exploded at full swell. */
    void explode(Creeper creeper) {
        creeper.m_32312_();
        // Thirty ticks after lighting is the point at which the tests expect the creeper to have
        // exploded, as the method's comment says.
        tick(30);
    }

    void hold(ItemStack stack) {
        player.m_21008_(InteractionHand.MAIN_HAND, stack);
    }

    @SuppressWarnings("unchecked")
    <T extends Entity> T onClient(T entity) {
        // Looks the entity up on the client by its id. The cast is unchecked, and an id the client
        // has not received yet surfaces only where the result is used.
        return (T) MINECRAFT.f_91073_.m_6815_(entity.m_19879_());
    }

    void tick(int ticks) {
        for (int tick = 0; tick < ticks; tick++) {
            MINECRAFT.m_91398_();
        }
    }
}
