/*
 * Payload-free message: its write and read methods transfer no bytes at all.
 */
package net.minecraft.scalar.pickupwidely;

import net.minecraft.network.FriendlyByteBuf;

public class Packet {
    public void readPacketData(FriendlyByteBuf buffer) {
    }
    public void writePacketData(FriendlyByteBuf buffer) {
    }
}
