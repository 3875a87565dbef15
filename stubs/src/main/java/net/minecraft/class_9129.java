package net.minecraft;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Stand-in for Minecraft's packet buffer: big-endian values, a string as its UTF-8 length and
 * bytes.
 */
public class class_9129 {
    private ByteBuffer buf;

    /** An empty buffer to write into. */
    public class_9129() {
        buf = ByteBuffer.allocate(64);
    }

    /** A buffer to read the given bytes from. */
    public class_9129(byte[] bytes) {
        buf = ByteBuffer.wrap(bytes);
    }

    private ByteBuffer room(int size) {
        if (buf.remaining() < size) buf = ByteBuffer.allocate(2 * (buf.capacity() + size)).put(buf.flip());
        return buf;
    }

    public byte[] bytes() {
        return Arrays.copyOf(buf.array(), buf.position());
    }

    public void method_53002(int value) { room(4).putInt(value); }
    public void method_52964(boolean value) { room(1).put((byte) (value ? 1 : 0)); }
    public void method_52941(float value) { room(4).putFloat(value); }
    public void method_52974(long value) { room(8).putLong(value); }

    public void method_10814(String value) {
        byte[] utf8 = value.getBytes(StandardCharsets.UTF_8);
        // The length is a fixed four-byte int here. The game writes it as a VarInt and limits how
        // long the string may be.
        room(4 + utf8.length).putInt(utf8.length).put(utf8);
    }

    public int readInt() { return buf.getInt(); }
    public boolean readBoolean() { return buf.get() != 0; }
    public float readFloat() { return buf.getFloat(); }
    public long readLong() { return buf.getLong(); }

    public String method_19772() {
        byte[] utf8 = new byte[buf.getInt()];
        buf.get(utf8);
        return new String(utf8, StandardCharsets.UTF_8);
    }
}
