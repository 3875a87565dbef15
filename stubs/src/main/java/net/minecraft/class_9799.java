package net.minecraft;

/**
 * Plain stand-in for Minecraft's buffer allocator; the stand-in buffers need no memory of their own.
 */
public class class_9799 implements AutoCloseable {
    public class_9799(int size) {
    }

    @Override
    public void close() {
    }
}
