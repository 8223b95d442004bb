/*
 * Rewrites one class file in place: each constant pool text (UTF8) entry has every map key
 * replaced by its value, while other entries and everything after the pool are copied unchanged.
 * main reads the KEY=VALUE map first, then walks the pool by tag so it knows each entry's length.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;

/**
 * Build tool: rewrites class names inside one class file's constant pool (pre-androidx names to
 * androidx ones, by a map of prefixes). Run as: java tools/Jetify.java MAP CLASSFILE.
 */
public class Jetify {
    public static void main(String[] args) throws IOException {
        Map<String, String> map = new LinkedHashMap<>();
        for (String line : Files.readAllLines(Path.of(args[0]))) {
            int eq = line.indexOf('=');
            // Lines without '=' or starting with it are skipped; replacements run in file order,
            // so one can act on an earlier one's output.
            if (eq > 0) map.put(line.substring(0, eq), line.substring(eq + 1));
        }
        Path file = Path.of(args[1]);
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(Files.readAllBytes(file)));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(in.readInt());
        out.writeShort(in.readUnsignedShort());
        out.writeShort(in.readUnsignedShort());
        int count = in.readUnsignedShort();
        out.writeShort(count);
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                case 1: {
                    String s = in.readUTF();
                    for (Map.Entry<String, String> e : map.entrySet()) s = s.replace(e.getKey(), e.getValue());
                    out.writeUTF(s);
                    break;
                }
                case 7: case 8: case 16: case 19: case 20: out.writeShort(in.readUnsignedShort()); break;
                case 15: out.writeByte(in.readUnsignedByte()); out.writeShort(in.readUnsignedShort()); break;
                case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18: out.writeInt(in.readInt()); break;
                // Long and double entries take two pool slots, hence the extra step.
                case 5: case 6: out.writeLong(in.readLong()); i++; break;
                default: throw new IOException("unknown constant tag " + tag + " in " + file);
            }
        }
        // The rest only refers to pool indices, which stay put, so it is copied byte for byte.
        in.transferTo(out);
        out.flush();
        Files.write(file, bytes.toByteArray());
    }
}
