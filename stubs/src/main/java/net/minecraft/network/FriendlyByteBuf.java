// Stand-in for Minecraft's FriendlyByteBuf: a packet's bytes, written then read back.
package net.minecraft.network;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import net.minecraft.resources.ResourceLocation;

public class FriendlyByteBuf {
    /**
     * Fixed at 65536 bytes, so writing past that throws BufferOverflowException, while the Netty
     * buffer under Minecraft's class grows.
     */
    private final ByteBuffer bytes = ByteBuffer.allocate(1 << 16);

    // Turns what was written into what is read
    public FriendlyByteBuf flip() {
        bytes.flip();
        return this;
    }

    public void writeDouble(double value) {
        bytes.putDouble(value);
    }

    public double readDouble() {
        return bytes.getDouble();
    }

    public void writeBoolean(boolean value) {
        bytes.put((byte) (value ? 1 : 0));
    }

    public boolean readBoolean() {
        return bytes.get() != 0;
    }

    public void m_130070_(String value) {
        byte[] utf = value.getBytes(StandardCharsets.UTF_8);
        // The length goes out as a four-byte int, where Minecraft writes a VarInt.
        bytes.putInt(utf.length).put(utf);
    }

    public String m_130277_() {
        byte[] utf = new byte[bytes.getInt()];
        bytes.get(utf);
        return new String(utf, StandardCharsets.UTF_8);
    }

    public void m_130085_(ResourceLocation id) {
        m_130070_(id.toString());
    }

    public ResourceLocation m_130281_() {
        return ResourceLocation.m_135820_(m_130277_());
    }
}
