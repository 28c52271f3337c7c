// Minecraft/Forge stand-in: the example that plays the host.
package example;

import java.util.*;
import java.util.stream.*;

import jp.garnoro.*;

import net.minecraft.client.*;
import net.minecraft.client.particle.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.monster.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import net.minecraftforge.api.distmarker.*;
import net.minecraftforge.fml.*;
import net.minecraftforge.network.*;
import net.minecraftforge.registries.*;

// Loads the mod as Forge does and prints what it registered. Given a dye colour's name, it opens a world where the
// player dyes a creeper with it and lights it, ticks until the explosion's effects have landed, and prints what happened.
public final class Main {
    public static void main(String[] args) {
        ModLoader.load(Dist.CLIENT);
        Minecraft minecraft = Minecraft.m_91087_();
        System.out.println("Items: " + ForgeRegistries.ITEMS.getEntries().keySet());
        System.out.println("Blocks: " + ForgeRegistries.BLOCKS.getEntries().keySet());
        System.out.println("Entity types: " + ForgeRegistries.ENTITY_TYPES.getEntries().keySet());
        System.out.println("Creative tabs: " + ForgeRegistries.get(Registries.f_279569_).getEntries().keySet());
        NetworkRegistry.CHANNELS.forEach((name, channel) -> channel.messages.values().forEach(message ->
                System.out.println("Channel " + name + " message " + message.index() + ": " + message.type().getSimpleName())));
        System.out.println("Entity renderers: " + minecraft.m_91290_().providers.keySet());
        System.out.println("Particle providers: " + minecraft.f_91061_.providers.keySet());
        if (args.length > 0) {
            play(DyeColor.valueOf(args[0].toUpperCase(Locale.ROOT)));
        }
    }

    private static void play(DyeColor color) {
        Minecraft minecraft = Minecraft.m_91087_();
        ServerPlayer player = minecraft.startSingleplayer();
        ServerLevel level = (ServerLevel) player.m_9236_();
        Creeper creeper = spawn(level, EntityType.f_20558_, 0.5D, 0.5D);
        spawn(level, EntityType.f_20557_, 5.0D, 0.5D);
        spawn(level, EntityType.f_20510_, 0.5D, -3.0D);

        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(DyeItem.m_41082_(color), 2));
        System.out.println("\nThe player dyes the creeper " + color.m_41065_() + ": " + player.m_36157_(creeper, InteractionHand.MAIN_HAND)
                + ", dye left " + player.m_21120_(InteractionHand.MAIN_HAND).m_41613_()
                + ", server colour " + CreeperColorData.getColorId(creeper)
                + ", client colour " + CreeperColorData.getColorId((Creeper) minecraft.f_91073_.m_6815_(creeper.m_19879_()))
                + ", particles " + level.particles.size() + ", sounds " + level.sounds);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42409_));
        System.out.println("The player lights it: " + player.m_36157_(creeper, InteractionHand.MAIN_HAND));

        int ticks = 0;
        while (!creeper.m_213877_()) {
            minecraft.m_91398_();
            ticks++;
        }
        System.out.println("It exploded after " + ticks + " ticks. Client particles: " + minecraft.f_91061_.particles.stream()
                .collect(Collectors.groupingBy(particle -> particle.getClass().getSimpleName(), Collectors.counting()))
                + ", the last in colour " + colorOf(minecraft.f_91061_.particles.get(minecraft.f_91061_.particles.size() - 1)));
        for (int tick = 0; tick < 3; tick++) {
            minecraft.m_91398_();
        }
        System.out.println("Three ticks later, the entities:");
        for (Entity entity : level.entities()) {
            System.out.println("  " + entity.m_6095_() + " #" + entity.m_19879_() + " at " + entity.m_20183_()
                    + (entity instanceof LivingEntity living ? " health " + living.m_21223_() + effects(living) : "")
                    + ", motion " + String.format("%.2f %.2f %.2f", entity.m_20184_().f_82479_, entity.m_20184_().f_82480_, entity.m_20184_().f_82481_)
                    + (entity instanceof Creeper other ? ", colour " + CreeperColorData.getColorId(other) : ""));
        }
        Map<String, Block> shown = Map.of("fire", Blocks.f_50083_, "amethyst", Blocks.f_152490_, "oak log", Blocks.f_49999_, "oak leaves", Blocks.f_50050_);
        shown.forEach((name, block) -> System.out.println("  " + name + " blocks: " + count(level, block)));
        System.out.println("  blocks blown away below the surface: " + count(level, Blocks.f_50016_));
    }

    private static <T extends Entity> T spawn(ServerLevel level, EntityType<T> type, double x, double z) {
        T entity = type.m_20615_(level);
        entity.m_6034_(x, 64.0D, z);
        level.m_7967_(entity);
        return entity;
    }

    private static String effects(LivingEntity entity) {
        return Stream.of(MobEffects.f_19614_, MobEffects.f_19615_, MobEffects.f_19604_).filter(entity::m_21023_)
                .map(effect -> ", " + effect.name() + " " + (entity.m_21124_(effect).m_19564_() + 1) + " for " + entity.m_21124_(effect).m_19557_() + " ticks")
                .collect(Collectors.joining());
    }

    private static String colorOf(Particle particle) {
        float[] color = particle.color();
        return String.format("(%.2f, %.2f, %.2f)", color[0], color[1], color[2]);
    }

    private static int count(ServerLevel level, Block block) {
        int count = 0;
        for (int x = -12; x <= 12; x++) {
            for (int y = 50; y < (block == Blocks.f_50016_ ? 64 : 80); y++) {
                for (int z = -12; z <= 12; z++) {
                    count += level.m_8055_(new BlockPos(x, y, z)).m_60713_(block) ? 1 : 0;
                }
            }
        }
        return count;
    }
}
