/*
 * Holds one Object and one int whose meaning depends on the role the instance was built for: a
 * growable long array with its size, a lazily filled codec list with its list kind, a Glide
 * bitmap-to-bytes transcoder with format and quality, a bottom-sheet state setter, a list cursor,
 * a variable-length integer reader counting bytes consumed, or a protobuf entry. Each method casts
 * data to the type its role needs, so calling a method outside the instance's role throws
 * ClassCastException. initFromPair maps a kind number to the starting data for several of these
 * roles.
 */
package fonts;

import android.graphics.Bitmap;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.view.View;

import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.common.util.Util;
import androidx.media3.extractor.ExtractorInput;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bytes.BytesResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import com.google.common.util.concurrent.FutureCallback;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import support.Dispatch;

import encoding.protobuf.Protobuf;
import encoding.Encoding;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.NoSuchElementException;

import gates.Gate;

import app.tasks.SessionRef;

import codecs.CodecSource;

import items.Item;

import ordering.Helpers;
import ordering.Settings;

import unnamed.SpecialEffectsHelper;

public final class ValueHolder implements CodecSource, FutureCallback, ResourceTranscoder, Gate {
    public Object data;
    public int count;

    public ValueHolder(int count, Object data) {
        this.count = count;
        this.data = data;
    }

    /**
     * The (int, int) constructor is chosen here, so kind 11 gives Encoding.DEFAULT with count 0.
     */
    public static ValueHolder createDefault() {
        return new ValueHolder(11, 0);
    }

    /**
     * count is the number of filled slots; a full array doubles, e.g. 32 to 64, before the value
     * is written at count.
     */
    public final void add(long value) {
        int size = this.count;
        long[] array = (long[]) data;
        if (size == array.length) {
            data = Arrays.copyOf(array, size * 2);
        }
        ((long[]) data)[this.count++] = value;
    }

    public final Protobuf toIndexEntry() {
        return new Protobuf(this.count, (Encoding) this.data);
    }

    @Override
    public final void onSuccess(Object result) {
        List list = (List) result;
        // postOrRun runs the Dispatch at once when already on the handler's thread and posts it
        // otherwise.
        Util.postOrRun(((SessionRef) this.data).service.handler, new Dispatch(this, this.count, list, 3));
    }

    @Override
    public final MediaCodecInfo getCodecInfoAt(int index) {
        // The codec array is built on first use with count as the MediaCodecList kind and kept in
        // data, so this role needs data to start as null.
        if (((MediaCodecInfo[]) this.data) == null) {
            this.data = new MediaCodecList(this.count).getCodecInfos();
        }
        return ((MediaCodecInfo[]) this.data)[index];
    }

    /**
     * Failures are ignored; nothing is dispatched.
     */
    @Override
    public final void onFailure(Throwable throwable) {
    }

    @Override
    public final boolean perform(View view) {
        ((BottomSheetBehavior) this.data).setState(this.count);
        return true;
    }

    public final long getLong(int index) {
        // The bound is count, not the array length, so spare capacity cannot be read, e.g. size 3
        // and index 3 throws.
        if (index >= 0 && index < this.count) {
            return ((long[]) this.data)[index];
        }
        throw new IndexOutOfBoundsException(SpecialEffectsHelper.builderIntString("Invalid index ", index, ", size is ").append(this.count).toString());
    }

    @Override
    public final boolean isFeatureRequired(String feature, MediaCodecInfo.CodecCapabilities capabilities) {
        return capabilities.isFeatureRequired(feature);
    }

    /**
     * count is the cursor into the list, starting at 0 from the list constructor.
     */
    public final boolean hasNext() {
        return this.count < ((List) this.data).size();
    }

    @Override
    public final Resource transcode(Resource resource, Options options2) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ((Bitmap) resource.get()).compress((Bitmap.CompressFormat) this.data, this.count, byteArrayOutputStream);
        resource.recycle();
        return new BytesResource(byteArrayOutputStream.toByteArray());
    }

    @Override
    public final int getCodecCount() {
        if (((MediaCodecInfo[]) this.data) == null) {
            this.data = new MediaCodecList(this.count).getCodecInfos();
        }
        return ((MediaCodecInfo[]) this.data).length;
    }

    public final Item next() {
        if (hasNext()) {
            int index = this.count;
            this.count = index + 1;
            return (Item) ((List) this.data).get(index);
        }
        throw new NoSuchElementException();
    }

    // Reads a variable-length integer whose byte length is marked by the leading one bit of its first byte.
    public final long readVariableLong(ExtractorInput input) throws IOException {
        // Needs data to be the 8-byte ParsableByteArray from kind 5; count accumulates the bytes
        // consumed.
        int length;
        long result;
        byte[] bytes = ((ParsableByteArray) this.data).getData();
        int index = 0;
        input.readFully(bytes, 0, 1, false);
        int firstByte = ((ParsableByteArray) this.data).getData()[0] & 255;
        // A zero first byte has no marker bit, so the length is unknown and Long.MIN_VALUE is
        // returned after consuming only one byte, without changing count.
        if (firstByte == 0) {
            return Long.MIN_VALUE;
        }
        // Each zero bit before the first set bit adds one extra byte; a non-zero first byte gives
        // at most 7, which fits the 8-byte buffer.
        int mask = 128;
        int extraBytes = 0;
        while ((firstByte & mask) == 0) {
            mask >>= 1;
            extraBytes++;
        }
        // Clears the marker bit, leaving the value's high bits from the first byte.
        int value = (mask ^ (-1)) & firstByte;
        input.readFully(((ParsableByteArray) this.data).getData(), 1, extraBytes, false);
        // Extra bytes are appended big-endian, e.g. 0x41 then 0x23 gives marker 0x40, value 0x01,
        // then 0x0123 = 291, and count grows by 2.
        while (true) {
            length = extraBytes + 1;
            if (index >= extraBytes) {
                break;
            }
            byte[] buffer = ((ParsableByteArray) this.data).getData();
            index++;
            value = (buffer[index] & 255) + (value << 8);
        }
        this.count = length + this.count;
        result = value;
        return result;
    }

    @Override
    public final boolean isFeatureSupported(String feature, String mimeType, MediaCodecInfo.CodecCapabilities capabilities) {
        return capabilities.isFeatureSupported(feature);
    }

    @Override
    public final boolean secureDecodersExplicit() {
        // Always reports that secure decoders are listed explicitly.
        return true;
    }

    public ValueHolder(Object data, int count) {
        initFromValue(data, count);
    }

    public ValueHolder(int kind, int extra) {
        initFromPair(kind, extra);
    }

    /**
     * Starts an empty long array of capacity 32 with count 0.
     */
    public ValueHolder() {
        initEmptyLongs();
    }

    public ValueHolder(int count, Settings settings) {
        this.count = count;
        this.data = Helpers.copyOf(settings);
    }

    /**
     * Iterates the list from index 0.
     */
    public ValueHolder(ArrayList arrayList) {
        this.data = arrayList;
    }

    /**
     * count becomes 1 when either flag is set and 0 only when both are false.
     */
    public ValueHolder(boolean flag, boolean otherFlag) {
        this.count = !flag && !otherFlag ? 0 : 1;
    }

    private void initFromValue(Object value, int initialCount) {
        data = value;
        count = initialCount;
    }

    /**
     * Kind 5 prepares the integer reader, kind 7 JPEG at quality 100, kind 11 Encoding.DEFAULT,
     * and any other kind an empty long array; count stays 0 except for kind 7.
     */
    private void initFromPair(int kind, int extra) {
        if (kind != 5) {
            if (kind != 7) {
                if (kind != 11) {
                    initEmptyLongs();
                } else {
                    data = Encoding.DEFAULT;
                }
            } else {
                initFromValue(Bitmap.CompressFormat.JPEG, 100);
            }
        } else {
            data = new ParsableByteArray(8);
        }
    }

    private void initEmptyLongs() {
        data = new long[32];
    }
}
