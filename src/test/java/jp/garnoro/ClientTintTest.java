/*
 * Tests the client side of coloured creepers and explosions against a live Game world. A dyed
 * creeper must be drawn with a generated texture that keeps each pixel's lightness and takes the
 * dye's hue. Particles from a coloured explosion must carry that hue, and an explosion colour sent
 * from the server must be used only near its spot and only once. The particle list and texture
 * manager belong to the static Game.MINECRAFT, so the checks read them directly rather than
 * through a Game instance.
 */
package jp.garnoro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.util.List;
import java.util.OptionalInt;

import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.blaze3d.vertex.PoseStack;

import jp.garnoro.client.ClientExplosionColorHandler;
import jp.garnoro.client.CreeperTintTexture;
import jp.garnoro.client.ColoredExplosionParticle;
import jp.garnoro.network.ExplosionColorPacket;

import org.junit.jupiter.api.Test;

import net.minecraft.client.particle.Particle;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.Level;

/** Jobs 4 and 10: coloured explosions and tinted creepers on the client. */
class ClientTintTest {
    private final Game game = new Game();

    /**
     * Requires exactly one buffer request for the client copy and returns that buffer's texture. A
     * model that asked for a second buffer would fail every caller here, not just one test.
     */
    private ResourceLocation drawnTexture(Creeper creeper) {
        MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
        Game.MINECRAFT.m_91290_().m_114384_(game.onClient(creeper), 0, 0, 0, 0, 0, new PoseStack(), buffers, 0);
        assertEquals(1, buffers.requested.size(), "drawn once");
        return buffers.requested.get(0).texture();
    }

    /**
     * Reads red from the lowest byte, green from the next and blue from the third, and ignores
     * alpha in the top byte. The 0xFF masks discard the sign bits that the arithmetic right shift
     * copies down.
     */
    private static float[] hsb(int abgr) {
        return Color.RGBtoHSB(abgr & 0xFF, abgr >> 8 & 0xFF, abgr >> 16 & 0xFF, null);
    }

    @Test
    void aColouredCreeperIsDrawnWithTheVanillaTextureRecolouredToItsDye() {
        ResourceLocation tinted = drawnTexture(game.dyedCreeper(DyeColor.PURPLE, 0.5D, 0.5D));
        // A second purple creeper at another spot must resolve to the same location, so textures
        // are cached per colour rather than per creeper.
        assertEquals(tinted, drawnTexture(game.dyedCreeper(DyeColor.PURPLE, 4.5D, 0.5D)), "made once per colour");
        NativeImage image = Game.MINECRAFT.m_91097_().m_118506_(tinted).m_117991_();
        assertEquals(List.of(64, 32), List.of(image.m_84982_(), image.m_85084_()));
        int pixel = image.m_84985_(10, 10);
        assertEquals(0xFF, pixel >>> 24, "alpha kept");
        assertEquals(Color.RGBtoHSB(0x89, 0x32, 0xB8, null)[0], hsb(pixel)[0], 0.01F, "the dye's hue");
        // (max + min) / 510 is HSL lightness on a 0 to 1 scale. The expected value is the
        // 0.2126/0.7152/0.0722 weighted luminance of the untinted pixel, so recolouring must keep
        // brightness and change only the hue.
        int max = Math.max(pixel & 0xFF, Math.max(pixel >> 8 & 0xFF, pixel >> 16 & 0xFF));
        int min = Math.min(pixel & 0xFF, Math.min(pixel >> 8 & 0xFF, pixel >> 16 & 0xFF));
        assertEquals((0.2126F * 0x4F + 0.7152F * 0xA0 + 0.0722F * 0x3C) / 255.0F, (max + min) / 510.0F, 0.01F, "the placeholder pixel's lightness");

        // An undyed creeper must still be drawn with the vanilla path, not a generated one.
        assertEquals(new ResourceLocation("minecraft", "textures/entity/creeper/creeper.png"), drawnTexture(game.spawn(EntityType.f_20558_, 8.5D, 0.5D)));
        // A grey RGB request must come back with zero saturation, so tinting adds no colour of its
        // own to a colourless dye.
        int grey = Game.MINECRAFT.m_91097_().m_118506_(CreeperTintTexture.getLocation(12, 0x808080)).m_117991_().m_84985_(3, 3);
        assertEquals(0.0F, hsb(grey)[1], "a grey dye gives grey");
    }

    /**
     * Reads the global particle list without clearing it, so the counts below depend on what
     * earlier steps in the same test added.
     */
    private List<Particle> explosionParticles() {
        return Game.MINECRAFT.f_91061_.particles.stream().filter(ColoredExplosionParticle.class::isInstance).toList();
    }

    @Test
    void aColouredExplosionsParticlesTakeTheDyeColour() {
        game.explode(game.dyedCreeper(DyeColor.ORANGE, 40.5D, 20.5D));
        assertEquals(6, explosionParticles().size());
        for (Particle particle : explosionParticles()) {
            float[] color = particle.color();
            // Each float channel is scaled to 0 to 255 and truncated before conversion. Only the
            // hue is compared, so particles may differ in brightness and saturation.
            assertEquals(Color.RGBtoHSB(0xF9, 0x80, 0x1D, null)[0], Color.RGBtoHSB((int) (color[0] * 255), (int) (color[1] * 255), (int) (color[2] * 255), null)[0], 0.01F);
        }
    }

    @Test
    void anExplosionColourIsTakenOnlyNearItsSpotAndOnce() {
        ClientExplosionColorHandler.handle(new ExplosionColorPacket(300.0D, 64.0D, 0.0D, 3));
        // One block away from (300, 64, 0) gets nothing. At 0.3 away the value 3 is taken, and
        // asking again at the same spot finds it gone.
        assertEquals(OptionalInt.empty(), ClientExplosionColorHandler.takeColorAt(301.0D, 64.0D, 0.0D));
        assertEquals(OptionalInt.of(3), ClientExplosionColorHandler.takeColorAt(300.3D, 64.0D, 0.0D));
        assertEquals(OptionalInt.empty(), ClientExplosionColorHandler.takeColorAt(300.3D, 64.0D, 0.0D));

        // An explosion with no exploder and no colour packet still makes six
        // ColoredExplosionParticle instances, and equal red and blue channels show they are left
        // grey.
        game.level.m_255391_(null, -30.5D, 64.0D, 20.5D, 3.0F, false, Level.ExplosionInteraction.TNT);
        game.tick(1);
        assertEquals(6, explosionParticles().size());
        assertTrue(explosionParticles().stream().allMatch(particle -> particle.color()[0] == particle.color()[2]), "an uncoloured one is grey");
    }
}
