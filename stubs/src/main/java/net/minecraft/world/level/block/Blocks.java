// Minecraft/Forge stand-in.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour.*;

public final class Blocks {
    public static final Block f_50016_ = new Block(new Properties(0.0F, false, false)); // AIR
    public static final Block f_50493_ = new Block(new Properties(0.5F, true, false)); // DIRT
    public static final Block f_50752_ = new Block(new Properties(-1.0F, true, false)); // BEDROCK
    public static final Block f_49990_ = new Block(new Properties(100.0F, false, true)); // WATER
    public static final Block f_50083_ = new Block(new Properties(0.0F, false, false)); // FIRE
    public static final Block f_50077_ = new TntBlock(new Properties(0.0F, true, false)); // TNT
    public static final Block f_152490_ = new Block(new Properties(1.5F, true, false)); // AMETHYST_BLOCK
    public static final Block f_49999_ = new Block(new Properties(2.0F, true, false)); // OAK_LOG
    public static final Block f_50050_ = new Block(new Properties(0.2F, true, false)); // OAK_LEAVES
}
