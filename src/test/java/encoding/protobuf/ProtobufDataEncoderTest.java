/*
 * Checks that ProtobufDataEncoder writes an object as protobuf wire bytes. Each field is a
 * FieldDescriptor carrying a Protobuf tag and encoding. ITEM_ENCODER feeds an Item's fields to the
 * encoder in tag order, and encode runs it against a byte stream. Both tests compare the output
 * with hand-built byte arrays.
 */
package encoding.protobuf;

import static org.junit.Assert.assertArrayEquals;

import defaults.DefaultObjectEncoder;
import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoding.Encoding;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class ProtobufDataEncoderTest {
    /**
     * Each descriptor's only property is its Protobuf annotation. Its tag becomes the field number
     * in the key byte, so tag 1 with a varint gives 0x08 (1 << 3 | 0).
     */
    static FieldDescriptor field(String name, int tag, Encoding encoding) {
        return new FieldDescriptor(name, Collections.singletonMap(Protobuf.class, new Protobuf(tag, encoding)));
    }

    static final FieldDescriptor ID = field("id", 1, Encoding.DEFAULT);
    static final FieldDescriptor NAME = field("name", 2, Encoding.DEFAULT);
    static final FieldDescriptor DELTA = field("delta", 3, Encoding.SIGNED);
    static final FieldDescriptor TAGS = field("tags", 4, Encoding.DEFAULT);
    static final FieldDescriptor CHILD = field("child", 5, Encoding.DEFAULT);

    static final class Item {
        int id;
        String name;
        int delta;
        Map<String, Integer> tags = new HashMap<>();
        Item child;
    }

    static final ObjectEncoder ITEM_ENCODER = (value, context) -> {
        Item item = (Item) value;
        ((ProtobufDataEncoder) context).add(ID, item.id).add(NAME, item.name).add(DELTA, item.delta).add(TAGS, item.tags).add(CHILD, item.child);
    };

    static byte[] encode(Item item) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Registering ITEM_ENCODER for Item lets the encoder write the nested child with it as
        // well.
        ProtobufDataEncoder encoder = new ProtobufDataEncoder(out, Collections.singletonMap(Item.class, ITEM_ENCODER), new HashMap(), new DefaultObjectEncoder(0));
        // The root object is encoded straight into the stream, so it gets no length prefix; only
        // nested messages do.
        ITEM_ENCODER.encode(item, encoder);
        return out.toByteArray();
    }

    static byte[] bytes(int... values) {
        byte[] result = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            // The cast keeps the low eight bits, so 0x96 stays a single byte.
            result[i] = (byte) values[i];
        }
        return result;
    }

    @Test
    public void objectEncodesToProtobufBytes() throws Exception {
        Item item = new Item();
        item.id = 150;
        item.name = "hi";
        item.delta = -2;
        // Varint 150, length-delimited "hi", ZigZag -2 = 3; zero and empty fields are left out.
        assertArrayEquals(bytes(0x08, 0x96, 0x01, 0x12, 0x02, 'h', 'i', 0x18, 0x03), encode(item));
    }

    @Test
    public void mapEntriesAndNestedObjectsAreLengthPrefixed() throws Exception {
        Item child = new Item();
        child.id = 1;
        Item item = new Item();
        item.tags.put("a", 1);
        item.child = child;
        // Trace: 0x22 is tag 4, length-delimited, followed by the entry's 5 bytes. The key is
        // written as field 1 (0x0A, length 1, 'a') and the value as field 2 (0x10, 1). Then 0x2A
        // is tag 5 with the child's 2 bytes: its id 1 as 0x08 0x01, while its empty name, tags and
        // child are skipped.
        byte[] expected = bytes(0x22, 0x05, 0x0A, 0x01, 'a', 0x10, 0x01, 0x2A, 0x02, 0x08, 0x01);
        // Each encode call writes to a fresh stream, and the message shows the bytes actually
        // produced.
        assertArrayEquals(Arrays.toString(encode(item)), expected, encode(item));
    }
}
