// Stand-in for Minecraft 1.20.1's FriendlyByteBuf: a byte buffer with the game's var-int, var-long and enum encodings.
package net.minecraft.network;

import java.util.Arrays;

public class FriendlyByteBuf {
    /**
     * A plain byte array that doubles when full stands in for the Netty buffer that the game's
     * class wraps.
     */
    private byte[] bytes = new byte[16];
    private int written, read;

    public FriendlyByteBuf writeByte(int value) {
        if (written == bytes.length) bytes = Arrays.copyOf(bytes, written * 2);
        bytes[written++] = (byte) value;
        return this;
    }

    public byte readByte() {
        if (read == written) throw new IndexOutOfBoundsException("No bytes left to read");
        return bytes[read++];
    }

    public FriendlyByteBuf writeBoolean(boolean value) { return writeByte(value ? 1 : 0); }
    public boolean readBoolean() { return readByte() != 0; }

    public FriendlyByteBuf m_130130_(int value) { return writeVar(value & 0xFFFFFFFFL); }
    public int m_130242_() { return (int) readVar(5); }
    public FriendlyByteBuf m_130103_(long value) { return writeVar(value); }
    public long m_130258_() { return readVar(10); }
    public FriendlyByteBuf m_130068_(Enum<?> value) { return m_130130_(value.ordinal()); }
    public <T extends Enum<T>> T m_130066_(Class<T> type) { return type.getEnumConstants()[m_130242_()]; }

    /** Seven bits a byte, low bits first; the high bit says another byte follows. */
    private FriendlyByteBuf writeVar(long value) {
        while ((value & ~0x7FL) != 0) {
            writeByte((int) (value & 0x7F) | 0x80);
            value >>>= 7;
        }
        return writeByte((int) value);
    }

    private long readVar(int maxBytes) {
        long value = 0;
        for (int i = 0; i < maxBytes; i++) {
            byte b = readByte();
            value |= (long) (b & 0x7F) << (7 * i);
            if ((b & 0x80) == 0) return value;
        }
        throw new IllegalStateException("Var-int longer than " + maxBytes + " bytes");
    }
}
