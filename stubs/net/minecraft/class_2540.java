// Stand-in for Minecraft's FriendlyByteBuf, over a plain byte buffer.
package net.minecraft;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class class_2540 {
    private final ByteBuffer buffer;

    public class_2540(ByteBuffer buffer) { this.buffer = buffer; }

    public byte[] writtenBytes() { return Arrays.copyOf(buffer.array(), buffer.position()); }
    public void writeBoolean(boolean value) { buffer.put((byte) (value ? 1 : 0)); }
    public boolean readBoolean() { return buffer.get() != 0; }
    public void writeInt(int value) { buffer.putInt(value); }
    public int readInt() { return buffer.getInt(); }

    /**
     * Writes a four-byte length prefix, not Minecraft's VarInt, and sets no length cap.
     */
    public void writeUtf(String value) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        buffer.putInt(bytes.length).put(bytes);
    }

    public String readUtf() {
        byte[] bytes = new byte[buffer.getInt()];
        buffer.get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
