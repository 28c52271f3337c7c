// Minecraft/Forge stand-in.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.*;

public final class FMLEnvironment {
    /**
     * This field is mutable and CLIENT by default in this stub, while Forge sets it at launch.
     */
    public static Dist dist = Dist.CLIENT;
}
