/*
 * Entry point whose constructor attaches the mod's deferred registers to the mod event bus through
 * ModContent.register and then calls ModNetwork.register.
 */
package jp.garnoro;

import jp.garnoro.network.ModNetwork;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(GarnoRoMod.MOD_ID)
public final class GarnoRoMod {
    public static final String MOD_ID = "garnoro";

    public GarnoRoMod() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModContent.register(modEventBus);
        ModNetwork.register();
    }
}
