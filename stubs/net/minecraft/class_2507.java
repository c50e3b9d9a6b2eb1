// Stand-in for Minecraft's NBT file reader and writer (not served here): the same tag types in a binary form.
package net.minecraft;

import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;

public class class_2507 {
    public static void method_30614(class_2487 tag, Path path) throws IOException {
        try (OutputStream out = Files.newOutputStream(path)) {
            write(new DataOutputStream(out), tag);
        }
    }

    public static class_2487 method_30613(Path path, class_2505 accounter) throws IOException {
        if (!Files.exists(path)) return null;
        try (InputStream in = Files.newInputStream(path)) {
            DataInputStream data = new DataInputStream(in);
            return (class_2487) read(data, data.readByte());
        }
    }

    /**
     * Unlike Minecraft's NBT layout, there is no root name, compounds start with a count instead
     * of ending with an end tag, each list element carries its own type byte and int arrays carry
     * no length, so neither side reads the other's files.
     */
    static void write(DataOutput out, Object value) throws IOException {
        int type = class_2487.typeOf(value);
        out.writeByte(type);
        switch (type) {
            case 1 -> out.writeByte((Byte) value);
            case 2 -> out.writeShort((Short) value);
            case 3 -> out.writeInt((Integer) value);
            case 4 -> out.writeLong((Long) value);
            case 5 -> out.writeFloat((Float) value);
            case 6 -> out.writeDouble((Double) value);
            case 8 -> out.writeUTF((String) value);
            case 9 -> {
                out.writeInt(((class_2499) value).size());
                for (class_2520 element : (class_2499) value) write(out, element);
            }
            case 10 -> {
                out.writeInt(((class_2487) value).values.size());
                for (var entry : ((class_2487) value).values.entrySet()) {
                    out.writeUTF(entry.getKey());
                    write(out, entry.getValue());
                }
            }
            default -> {
                for (int i : (int[]) value) out.writeInt(i);
            }
        }
    }

    static Object read(DataInput in, int type) throws IOException {
        switch (type) {
            case 1: return in.readByte();
            case 2: return in.readShort();
            case 3: return in.readInt();
            case 4: return in.readLong();
            case 5: return in.readFloat();
            case 6: return in.readDouble();
            case 8: return in.readUTF();
            case 9: {
                class_2499 list = new class_2499();
                for (int i = in.readInt(); i > 0; i--) list.add((class_2520) read(in, in.readByte()));
                return list;
            }
            case 10: {
                class_2487 tag = new class_2487();
                for (int i = in.readInt(); i > 0; i--) tag.values.put(in.readUTF(), read(in, in.readByte()));
                return tag;
            }
            default: return new int[]{in.readInt(), in.readInt(), in.readInt(), in.readInt()};
        }
    }
}
