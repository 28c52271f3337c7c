/*
 * Applies a creeper color packet on the client: if f_91073_ is null the packet is dropped;
 * otherwise the entity with the packet's id is looked up, and only a Creeper has the color id
 * stored through CreeperColorData.
 */
package jp.garnoro.client;

import jp.garnoro.CreeperColorData;
import jp.garnoro.network.CreeperColorPacket;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.monster.Creeper;

public final class ClientCreeperColorHandler {
    private ClientCreeperColorHandler() {
    }

    public static void handle(CreeperColorPacket message) {
        if (Minecraft.m_91087_().f_91073_ == null) {
            return;
        }

        Entity entity = Minecraft.m_91087_().f_91073_.m_6815_(message.entityId());
        if (entity instanceof Creeper creeper) {
            CreeperColorData.setColorId(creeper, message.colorId());
        }
    }
}
