// Stand-in for Minecraft's packet buffer (not served here): bytes written, then read back in order.
package net.minecraft;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.UUID;

public class class_2540 {
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private final DataOutputStream out = new DataOutputStream(bytes);
    private DataInputStream in;

    private interface Io<T> {
        T run() throws IOException;
    }

    private <T> T io(Io<T> action) {
        try {
            return action.run();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * The reader copies only the bytes written before the first read, so later writes are never
     * read back, unlike Minecraft's buffer, which reads whatever has been written.
     */
    private DataInputStream in() {
        if (in == null) in = new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
        return in;
    }

    public class_2540 method_53002(int value) {
        return io(() -> {
            out.writeInt(value);
            return this;
        });
    }

    public int readInt() {
        return io(() -> in().readInt());
    }

    public class_2540 method_10814(String value) {
        return io(() -> {
            out.writeUTF(value);
            return this;
        });
    }

    public String method_19772() {
        return io(() -> in().readUTF());
    }

    public class_2540 method_10797(UUID id) {
        return io(() -> {
            out.writeLong(id.getMostSignificantBits());
            out.writeLong(id.getLeastSignificantBits());
            return this;
        });
    }

    public UUID method_10790() {
        return io(() -> new UUID(in().readLong(), in().readLong()));
    }

    public class_2540 method_10807(class_2338 pos) {
        return method_53002(pos.x()).method_53002(pos.y()).method_53002(pos.z());
    }

    public class_2338 method_10811() {
        return new class_2338(readInt(), readInt(), readInt());
    }

    public class_2540 method_10794(class_2487 tag) {
        return io(() -> {
            class_2507.write(out, tag);
            return this;
        });
    }

    public class_2487 method_10798() {
        return io(() -> (class_2487) class_2507.read(in(), in().readByte()));
    }
}
