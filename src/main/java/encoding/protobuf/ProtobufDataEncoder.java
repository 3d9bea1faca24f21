/*
 * Serializes objects into the protobuf wire format on `output`, one field at a time. Each field's
 * number comes from the `Protobuf` entry in its `FieldDescriptor` properties. Each value is
 * written as a key of `(number << 3) | wireType` followed by a varint, fixed-width or
 * length-prefixed payload. `add(field, Object, skipDefault)` dispatches on the runtime type:
 * strings, collections, maps, floating-point, other numbers, booleans and byte arrays are handled
 * directly, and anything else goes to a registered object or value encoder, enum handling, or the
 * fallback encoder. Nested messages go through `encodeNested`, which encodes each value twice:
 * once into a counting stream to learn its length, then for real.
 */
package encoding.protobuf;

import app.drm.EnumNames;

import com.google.firebase.encoders.EncodingException;

import defaults.DefaultObjectEncoder;

import encoders.Encoder;
import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;
import encoders.ValueEncoder;

import fonts.ValueHolder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public final class ProtobufDataEncoder implements ObjectEncoderContext {

    public static final Charset UTF_8 = Charset.forName("UTF-8");
    /**
     * The key and value descriptors differ only in name and in the count (1 or 2) of the holder
     * that builds their `Protobuf` property; map entries are written through them.
     */
    public static final FieldDescriptor KEY_DESCRIPTOR;
    public static final FieldDescriptor VALUE_DESCRIPTOR;
    public static final DefaultObjectEncoder MAP_ENTRY_ENCODER;

    static {
        ValueHolder vh1 = ValueHolder.createDefault();
        vh1.count = 1;
        HashMap keyProperties = EnumNames.singletonMap(Protobuf.class, vh1.toIndexEntry());
        KEY_DESCRIPTOR = new FieldDescriptor("key", EnumNames.unmodifiableCopy(keyProperties));

        ValueHolder vh2 = ValueHolder.createDefault();
        vh2.count = 2;
        HashMap valueProperties = EnumNames.singletonMap(Protobuf.class, vh2.toIndexEntry());
        VALUE_DESCRIPTOR = new FieldDescriptor("value", EnumNames.unmodifiableCopy(valueProperties));

        // Used by `add` for every `Map` entry, so each entry becomes its own length-delimited
        // nested message under the map's field.
        MAP_ENTRY_ENCODER = new DefaultObjectEncoder(1);
    }

    /**
     * Not final: `encodeNested` temporarily points this at a counting stream and restores it
     * afterwards, so every write method must go through this field rather than a cached stream.
     */
    public OutputStream output;
    /**
     * Both maps are looked up with `value.getClass()`, so only exact classes match; a subclass of
     * a registered type falls through to the enum checks or the fallback encoder.
     */
    public final Map objectEncoders;
    public final Map valueEncoders;
    /**
     * Last resort in `add` for objects that match no registered encoder and are not enums; its
     * output is nested like any other message.
     */
    public final ObjectEncoder fallbackEncoder;
    /**
     * One context is reused for every value-encoder call; `add` resets its three fields before
     * each use.
     */
    public final ProtobufValueEncoderContext valueEncoderContext = new ProtobufValueEncoderContext(this);

    public ProtobufDataEncoder(
            ByteArrayOutputStream output,
            Map objectEncoders,
            Map valueEncoders,
            ObjectEncoder fallbackEncoder) {
        this.output = output;
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }

    /**
     * Throws `EncodingException` rather than returning a default, so a descriptor without a
     * `Protobuf` property fails every write that needs a key.
     */
    public static int getFieldNumber(FieldDescriptor field) {
        Protobuf protobuf =
                (Protobuf) field.properties.get(Protobuf.class);
        if (protobuf == null) {
            throw new EncodingException("Field has no @Protobuf config");
        }
        return protobuf.tag;
    }

    // Writes a VarInt to the stream. The max size of the varint is 5 bytes.
    public final void writeVarint32(int v) throws IOException {
        // Emits 7 bits per byte, low bits first, with the high bit set on every byte but the last.
        // For example, 300 gives 0xAC (44 | 0x80) and then 0x02. A negative int, after the
        // unsigned shifts, always takes 5 bytes.
        while ((v & 0xFFFFFF80) != 0L) {
            output.write((v & 0x7F) | 0x80);
            v >>>= 7;
        }
        output.write(v & 0x7F);
    }

    // Writes a VarInt to the stream. The max size of the varint is 10 bytes.
    public final void writeVarint64(long v) throws IOException {
        // Same scheme as the 32-bit version; a negative long keeps its top bits set until ten
        // 7-bit groups are written.
        while ((v & 0xFFFFFFFFFFFFFF80L) != 0L) {
            output.write(((int) v & 0x7F) | 0x80);
            v >>>= 7;
        }
        output.write(((int) v & 0x7F));
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor field, int value)
            throws IOException {
        encodeInt(field, value, true);
        return this;
    }

    /**
     * With `skipDefault`, a zero value writes nothing, not even the key. The wire format is picked
     * by the ordinal of the field's `intEncoding`.
     */
    public final void encodeInt(FieldDescriptor field, int value, boolean skipDefault) throws IOException {
        if (skipDefault && value == 0) {
            return;
        }

        Protobuf annotation =
                (Protobuf) field.properties.get(Protobuf.class);
        if (annotation == null) {
            throw new EncodingException("Field has no @Protobuf config");
        }
        Protobuf protobuf = annotation;
        switch (protobuf.intEncoding.ordinal()) {
            // Ordinal 0: plain varint (wire type 0), so a negative int costs 5 bytes.
            case 0:
                writeVarint32(protobuf.tag << 3);
                writeVarint32(value);
                break;
            // Ordinal 1: ZigZag maps small magnitudes to small varints; -1 becomes 1, 1 becomes 2,
            // and -2 becomes 3.
            case 1:
                writeVarint32(protobuf.tag << 3);
                writeVarint32((value << 1) ^ (value >> 31));
                break;
            // Ordinal 2: wire type 5, four little-endian bytes regardless of the value.
            case 2:
                writeVarint32((protobuf.tag << 3) | 5);
                output.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(value).array());
                break;
        }
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor field, long value)
            throws IOException {
        encodeLong(field, value, true);
        return this;
    }

    /**
     * Mirrors `encodeInt` for 64-bit values; the key is still a 32-bit varint, but the payload
     * uses the 64-bit writer.
     */
    public final void encodeLong(FieldDescriptor field, long value, boolean skipDefault) throws IOException {
        if (skipDefault && value == 0L) {
            return;
        }
        Protobuf annotation =
                (Protobuf) field.properties.get(Protobuf.class);
        if (annotation == null) {
            throw new EncodingException("Field has no @Protobuf config");
        }
        Protobuf protobuf = annotation;
        switch (protobuf.intEncoding.ordinal()) {
            case 0:
                writeVarint32(protobuf.tag << 3);
                writeVarint64(value);
                return;
            // ZigZag uses a 63-bit arithmetic shift here, so -1L becomes 1L.
            case 1:
                writeVarint32(protobuf.tag << 3);
                writeVarint64((value << 1) ^ (value >> 63));
                return;
            // Wire type 1, eight little-endian bytes.
            case 2:
                writeVarint32((protobuf.tag << 3) | 1);
                output.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(value).array());
                return;
        }
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor field, boolean value) throws IOException {
        // Booleans travel as int 1 or 0, so `false` is dropped as a default value.
        encodeInt(field, value ? 1 : 0, true);
        return this;
    }


    @Override
    public final ObjectEncoderContext add(FieldDescriptor field, Object value)
            throws IOException {
        return add(field, value, true);
    }

    /**
     * A null value always writes nothing. The order of the checks matters: `Double` and `Float`
     * are tested before `Number` so that they are not truncated through `longValue()`.
     */
    public final ProtobufDataEncoder add(FieldDescriptor field, Object value, boolean skipDefault)
            throws IOException {
        if (value == null) {
            return this;
        }
        if (value instanceof CharSequence) {
            CharSequence string = (CharSequence) value;
            if (skipDefault && string.length() == 0) {
                return this;
            }
            // Wire type 2: the key, the UTF-8 byte length as a varint, then the bytes. The length
            // counts bytes, not chars.
            writeVarint32((getFieldNumber(field) << 3) | 2);
            byte[] byteArray = string.toString().getBytes(UTF_8);
            writeVarint32(byteArray.length);
            output.write(byteArray);
            return this;
        } else if (value instanceof Collection) {
            // Elements are written with skipDefault off, so a repeated field keeps zero and empty
            // elements and its element count.
            for (Object element : (Collection) value) {
                add(field, element, false);
            }
            return this;
        } else if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                // Map entries are never skipped, even when an entry encodes to zero bytes.
                encodeNested(MAP_ENTRY_ENCODER, field, entry, /*skipDefault*/ false);
            }
            return this;
        } else if (value instanceof Double) {
            double doubleValue = (Double) value;
            // `-0.0 != 0` is false, so negative zero is skipped like zero; NaN is always written.
            if (!skipDefault || doubleValue != 0) {
                // Write the field's type.
                writeVarint32((getFieldNumber(field) << 3) | 1);
                output.write(
                        ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putDouble(doubleValue).array());
            }
            return this;
        } else if (value instanceof Float) {
            float floatValue = (Float) value;
            if (!skipDefault || floatValue != 0) {
                // Write the field's type.
                writeVarint32((getFieldNumber(field) << 3) | 5);
                output.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(floatValue).array());
            }
            return this;
        } else if (value instanceof Number) {
            // Other `Number` types (`Integer`, `Long`, `Short`, `Byte` and the rest) are widened
            // to long and use the field's `intEncoding`.
            encodeLong(field, ((Number) value).longValue(), skipDefault);
            return this;
        } else if (value instanceof Boolean) {
            encodeInt(field, ((Boolean) value) ? 1 : 0, skipDefault);
            return this;
        } else if (value instanceof byte[]) {
            byte[] bytes = (byte[]) value;
            if (skipDefault && bytes.length == 0) {
                return this;
            }
            writeVarint32((getFieldNumber(field) << 3) | 2);
            writeVarint32(bytes.length);
            output.write(bytes);
            return this;
        } else {
            // A registered object encoder makes the value a nested, length-delimited message.
            ObjectEncoder objectEncoder = (ObjectEncoder) objectEncoders.get(value.getClass());
            if (objectEncoder != null) {
                encodeNested(objectEncoder, field, value, skipDefault);
                return this;
            }
            Encoder valueEncoder = (ValueEncoder) valueEncoders.get(value.getClass());
            if (valueEncoder != null) {
                // Resetting `alreadyEncoded` lets the value encoder write exactly one value
                // through the shared context for this field.
                valueEncoderContext.alreadyEncoded = false;
                valueEncoderContext.fieldDescriptor = field;
                valueEncoderContext.shouldSkipDefault = skipDefault;
                valueEncoder.encode(value, valueEncoderContext);
                return this;
            }
            // Enums always skip zero, whatever `skipDefault` says; `ProtoEnum` supplies its own
            // number, while other enums fall back to `ordinal()`.
            if (value instanceof ProtoEnum) {
                encodeInt(field, ((ProtoEnum) value).getNumber(), /*skipDefault*/ true);
                return this;
            } else if (value instanceof Enum) {
                encodeInt(field, ((Enum<?>) value).ordinal(), /*skipDefault*/ true);
                return this;
            }
            // Reached only when no registered encoder exists and the value is not an enum.
            encodeNested(fallbackEncoder, field, value, skipDefault);
            return this;
        }
    }

    /**
     * The encoder runs twice and must write the same bytes both times, or the length prefix will
     * not match the payload. Nested messages inside it repeat this, so each level multiplies the
     * number of encoding passes.
     */
    public final void encodeNested(ObjectEncoder encoder, FieldDescriptor field, Object value,
                                   boolean skipDefault) throws IOException {
        long size;

        // Find the length of the nested message. This is done by using a counting stream and invoking
        // encoder on it.
        try (CountingOutputStream countingStream = new CountingOutputStream()) {
            // The counting stream must replace `output` because the encoder writes back through
            // this same object.
            OutputStream prev = output;
            output = countingStream;
            try {
                encoder.encode(value, this);
            } finally {
                // Restored in `finally` so that an exception from the encoder cannot leave later
                // writes going into the counting stream.
                output = prev;
            }
            size = countingStream.count;
        }
        // An empty nested message is dropped entirely when defaults are skipped; otherwise a key
        // with length 0 is written.
        if (skipDefault && size == 0L) {
            return;
        }

        // Write the field's type.
        writeVarint32((getFieldNumber(field) << 3) | 2);

        // The length is written with the 64-bit varint writer because the count is a long.
        writeVarint64(size);
        encoder.encode(value, this);
    }
}
