package quariro.linear.networking;

import net.minecraft.class_1657;
import net.minecraft.class_8710;

/**
 * A common custom-payload packet: types its payload and handles it given the receiving player
 * (or the local player, on the client).
 */
public interface PacketBase extends class_8710
{
    /** Applies this packet's effect for {@code player}. */
    void handle(class_1657 player);
}
