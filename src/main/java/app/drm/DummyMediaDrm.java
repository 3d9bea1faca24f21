/*
 * Implements a media DRM whose session, key, provisioning and crypto calls refuse to do any work.
 * The same class also percent-encodes and decodes text as UTF-8 bytes, reads a timestamp from a
 * flag, and registers encoders for the report model. It holds no instance fields, so each method
 * depends only on its arguments and static state. Encoding writes every byte outside printable
 * ASCII, and also '%' and '~', as "%XX" with uppercase hex. Decoding turns each "%XX" back into
 * its byte and reads the result as UTF-8.
 */
package app.drm;

import android.media.MediaDrmException;

import com.google.android.gms.internal.measurement.FlagSet;
import com.google.android.gms.internal.measurement.TimeFlag;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import flags.DrmSessionListener;

import report.Application;
import report.ApplicationEncoder;
import report.ApplicationValue;
import report.BinaryImage;
import report.BinaryImageEncoder;
import report.BinaryImageValue;
import report.CustomAttribute;
import report.CustomAttributeEncoder;
import report.CustomAttributeValue;
import report.Device;
import report.DeviceEncoder;
import report.DeviceValue;
import report.Event;
import report.EventApplication;
import report.EventApplicationEncoder;
import report.EventApplicationValue;
import report.EventDevice;
import report.EventDeviceEncoder;
import report.EventDeviceValue;
import report.EventEncoder;
import report.EventLog;
import report.EventLogEncoder;
import report.EventLogValue;
import report.EventValue;
import report.ExceptionInfo;
import report.ExceptionInfoEncoder;
import report.ExceptionInfoValue;
import report.Execution;
import report.ExecutionEncoder;
import report.ExecutionValue;
import report.FilesPayload;
import report.FilesPayloadEncoder;
import report.FilesPayloadValue;
import report.Frame;
import report.FrameEncoder;
import report.FrameValue;
import report.OperatingSystem;
import report.OperatingSystemEncoder;
import report.OperatingSystemValue;
import report.Organization;
import report.OrganizationEncoder;
import report.OrganizationValue;
import report.PayloadFile;
import report.PayloadFileEncoder;
import report.PayloadFileValue;
import report.ProcessDetails;
import report.ProcessDetailsEncoder;
import report.ProcessDetailsValue;
import report.Report;
import report.ReportEncoder;
import report.ReportValue;
import report.Session;
import report.SessionEncoder;
import report.SessionValue;
import report.Signal;
import report.SignalEncoder;
import report.SignalValue;
import report.ThreadInfo;
import report.ThreadInfoEncoder;
import report.ThreadInfoValue;
import report.User;
import report.UserEncoder;
import report.UserValue;

import text.CharsetConstants;

import marshal.Disposable;

import config.EncoderConfig;
import encoder.EncoderBuilder;

import androidx.media3.exoplayer.analytics.PlayerId;
import mediadrm.KeyRequest;
import mediadrm.KeyRequestProcessor;
import mediadrm.ProvisionRequest;
import crypto.MediaCryptoHolder;

/** Stand-in media DRM whose session operations are unsupported; also percent-encodes text and registers report encoders. */
public final class DummyMediaDrm implements MediaDrmApi, KeyRequestProcessor, DrmSessionListener, Disposable {
  /**
   * Three separately held instances of a class with no instance fields; any one can serve where
   * another is expected, since none carries state.
   */
  public static final DummyMediaDrm INSTANCE_ONE = new DummyMediaDrm();
  public static final DummyMediaDrm INSTANCE_TWO = new DummyMediaDrm();
  public static final DummyMediaDrm INSTANCE_THREE = new DummyMediaDrm();
  /**
   * Uppercase hex digits indexed by a nibble value from 0 to 15, used by percentEncode to write
   * the two characters after each '%'.
   */
  public static final byte[] HEX_DIGITS;

  static {
    HEX_DIGITS = new byte[] {
        (byte) '0', (byte) '1', (byte) '2', (byte) '3', (byte) '4', (byte) '5', (byte) '6',
        (byte) '7', (byte) '8', (byte) '9', (byte) 'A', (byte) 'B', (byte) 'C', (byte) 'D',
        (byte) 'E', (byte) 'F',
    };
  }

  @Override
  public DrmRequestHandler createRequestBuilder(DrmInitData schemeData) {
    // The scheme data is ignored; every call gets the same shared builder.
    return RequestBuilder.INSTANCE;
  }

  @Override
  public void close() {
    // Do nothing
  }

  @Override
  public void setEventListener(DrmEventListener listener) {
    // No-op
  }

  @Override
  public void provideKeyResponse(byte[] scope, byte[] response) {
    // Like the other key, provisioning, restore and crypto methods here, this fails with an
    // unchecked IllegalStateException instead of returning a value, so a caller that reaches it
    // gets no usable DRM state.
    throw new IllegalStateException();
  }

  @Override
  public Map queryKeyStatus(byte[] sessionId) {
    throw new IllegalStateException();
  }

  @Override
  public void closeSession(byte[] sessionId) {
  }

  @Override
  public void setKeyStatusListener(byte[] sessionId, PlayerId holder) {
    // No-op
  }

  @Override
  public byte[] provideProvisionResponse(byte[] scope, byte[] response) {
    throw new IllegalStateException();
  }

  @Override
  public ProvisionRequest getProvisionRequest() {
    throw new IllegalStateException();
  }

  @Override
  public void restoreKeys(byte[] sessionId) {
    throw new IllegalStateException();
  }

  @Override
  public KeyRequest getKeyRequest(byte[] initData, List schemeDatas, int requestType, HashMap optionalParameters) {
    throw new IllegalStateException();
  }

  @Override
  public int getCryptoVersion() {
    // A fixed version of 1, returned without looking at any session.
    return 1;
  }

  /**
   * Works on the UTF-8 bytes of the argument, which must be a String or the cast throws
   * ClassCastException. A byte is escaped when it is below space, at or above '~', or '%'; because
   * Java bytes are signed, every UTF-8 byte from 0x80 up is negative and falls under the first
   * test. Example: "a%é" gives 61 25 C3 A9, the first escape is at index 1, and the output is
   * "a%25%C3%A9".
   */
  @Override
  public byte[] percentEncode(Serializable charsequence) {
    byte[] stringBytes = ((String) charsequence).getBytes(CharsetConstants.UTF_8);
    // Stays -1 when no byte needs escaping, which lets the common case return the UTF-8 bytes
    // unchanged without allocating a second array.
    int firstEscapedIndex = -1;
    for (int i = 0; i < stringBytes.length; i++) {
      byte b = stringBytes[i];
      if (b < ' ' || b >= '~' || b == '%') {
        firstEscapedIndex = i;
        break;
      }
    }
    if (firstEscapedIndex == -1) {
      return stringBytes;
    }
    // Each escaped byte turns into 3 bytes: % followed by two hex digits
    byte[] result = new byte[firstEscapedIndex + (stringBytes.length - firstEscapedIndex) * 3];
    // Writing starts right after the copied prefix; the buffer was sized for every remaining byte
    // escaping, e.g. "ab%c" reserves 2 + 2*3 = 8 slots but fills only 6 with "ab%25c".
    int nextResultIndex = firstEscapedIndex;

    // Copy all bytes we know were OK directly
    if (firstEscapedIndex != 0) {
      System.arraycopy(stringBytes, 0, result, 0, firstEscapedIndex);
    }

    // And escape (if necessary) the rest
    for (int i = firstEscapedIndex; i < stringBytes.length; i++) {
      byte b = stringBytes[i];
      if (b < ' ' || b >= '~' || b == '%') {
        result[nextResultIndex] = (byte) '%';
        // The shift is arithmetic on a signed byte, so the mask keeps only the high nibble; for
        // 0xC3 (-61), -61 >> 4 is -4, and -4 & 0x0F is 12, which selects 'C'.
        result[nextResultIndex + 1] = HEX_DIGITS[(b >> 4) & 0x0F];
        result[nextResultIndex + 2] = HEX_DIGITS[b & 0x0F];
        nextResultIndex += 3;
      } else {
        result[nextResultIndex] = b;
        nextResultIndex++;
      }
    }

    // Trims the worst-case buffer to the bytes actually written, so no unused trailing zeros reach
    // the caller.
    return Arrays.copyOf(result, nextResultIndex);
  }

  /**
   * A first scan decides whether any work is needed: a byte outside printable ASCII, '~', or a '%'
   * with at least two bytes after it. Without any of these the bytes become characters directly;
   * otherwise a second pass rebuilds the bytes and decodes them as UTF-8.
   */
  @Override
  public Object percentDecode(byte[] byteStr) {
    boolean needsDecoding = false;
    for (int i = 0; i < byteStr.length; i++) {
      byte b = byteStr[i];
      // Anything that's printable is fine. But if we find a percent sign
      // we know we might have something that needs decoding.
      if (b < ' '
          || b >= '~'
          || b == '%' && i + 2 < byteStr.length) {
        // Stops at the first sign of work; a '%' too close to the end doesn't count, so "100%"
        // alone is returned without the decoding pass.
        needsDecoding = true;
        break;
      }
    }
    if (!needsDecoding) {
      // This constructor maps each byte to a char with a zero high byte, so no charset decoding
      // takes place on this path.
      return new String(byteStr, 0);
    }
    // Decoding never lengthens the data, since each "%XX" shrinks three bytes to one, so the input
    // length is always enough room.
    ByteBuffer buffer = ByteBuffer.allocate(byteStr.length);
    for (int i = 0; i < byteStr.length; ) {
      // A '%' in either of the last two positions cannot start a full escape and is copied as it
      // is; e.g. "50%" stays "50%".
      if (byteStr[i] == '%' && i + 2 < byteStr.length) {
        try {
          // Text that is not hex, such as "%zz", raises NumberFormatException; the catch falls
          // through, so the '%' is copied literally and scanning resumes at the next byte.
          byte b =
              (byte) Integer.parseInt(new String(byteStr, i + 1, 2, CharsetConstants.ASCII), 16);
          buffer.put(b);
          i += 3;
          continue;
        } catch (NumberFormatException ignored) {
          // Avoid failure if % wasn't followed by 2 hex digits.
        }
      }
      buffer.put(byteStr[i]);
      i++;
    }
    // Only the filled part of the buffer, up to its position, is read as UTF-8, so escaped
    // multi-byte sequences like "%C3%A9" join back into 'é'.
    return new String(buffer.array(), 0, buffer.position(), CharsetConstants.UTF_8);
  }

  @Override
  public MediaCryptoHolder createMediaCrypto(byte[] sessionId) {
    throw new IllegalStateException();
  }

  @Override
  public boolean requiresSecureDecoder(String mimeType, byte[] scope) {
    throw new IllegalStateException();
  }

  @Override
  public byte[] openSession() throws MediaDrmException {
    // Opening a session fails with the checked MediaDrmException, unlike the unchecked failures of
    // the other unsupported calls, so the compiler makes callers catch or declare it.
    throw new MediaDrmException("Attempting to open a session using a dummy ExoMediaDrm.");
  }

  @Override
  public Object getTimestamp() {
    FlagSet.INSTANCE.get();
    // The flag value must be a Long; it is unboxed and then boxed again for the Object return, so
    // a null value throws NullPointerException and any other type throws ClassCastException.
    return ((Long) TimeFlag.INSTANCE.get()).longValue();
  }

  public void configureEncoders(EncoderConfig configurationBuilder) {
    // The cast requires the given config to be an EncoderBuilder; any other EncoderConfig throws
    // ClassCastException before anything is registered.
    EncoderBuilder builder = (EncoderBuilder) configurationBuilder;
    // Each model type and its value class share one encoder
    builder.registerEncoder(Report.class, ReportEncoder.INSTANCE);
    builder.registerEncoder(ReportValue.class, ReportEncoder.INSTANCE);
    builder.registerEncoder(Session.class, SessionEncoder.INSTANCE);
    builder.registerEncoder(SessionValue.class, SessionEncoder.INSTANCE);
    builder.registerEncoder(Application.class, ApplicationEncoder.INSTANCE);
    builder.registerEncoder(ApplicationValue.class, ApplicationEncoder.INSTANCE);
    builder.registerEncoder(Organization.class, OrganizationEncoder.INSTANCE);
    builder.registerEncoder(OrganizationValue.class, OrganizationEncoder.INSTANCE);
    builder.registerEncoder(User.class, UserEncoder.INSTANCE);
    builder.registerEncoder(UserValue.class, UserEncoder.INSTANCE);
    builder.registerEncoder(OperatingSystem.class, OperatingSystemEncoder.INSTANCE);
    builder.registerEncoder(OperatingSystemValue.class, OperatingSystemEncoder.INSTANCE);
    builder.registerEncoder(Device.class, DeviceEncoder.INSTANCE);
    builder.registerEncoder(DeviceValue.class, DeviceEncoder.INSTANCE);
    builder.registerEncoder(Event.class, EventEncoder.INSTANCE);
    builder.registerEncoder(EventValue.class, EventEncoder.INSTANCE);
    builder.registerEncoder(EventApplication.class, EventApplicationEncoder.INSTANCE);
    builder.registerEncoder(EventApplicationValue.class, EventApplicationEncoder.INSTANCE);
    builder.registerEncoder(Execution.class, ExecutionEncoder.INSTANCE);
    builder.registerEncoder(ExecutionValue.class, ExecutionEncoder.INSTANCE);
    builder.registerEncoder(ThreadInfo.class, ThreadInfoEncoder.INSTANCE);
    builder.registerEncoder(ThreadInfoValue.class, ThreadInfoEncoder.INSTANCE);
    builder.registerEncoder(Frame.class, FrameEncoder.INSTANCE);
    builder.registerEncoder(FrameValue.class, FrameEncoder.INSTANCE);
    builder.registerEncoder(ExceptionInfo.class, ExceptionInfoEncoder.INSTANCE);
    builder.registerEncoder(ExceptionInfoValue.class, ExceptionInfoEncoder.INSTANCE);
    builder.registerEncoder(Signal.class, SignalEncoder.INSTANCE);
    builder.registerEncoder(SignalValue.class, SignalEncoder.INSTANCE);
    builder.registerEncoder(BinaryImage.class, BinaryImageEncoder.INSTANCE);
    builder.registerEncoder(BinaryImageValue.class, BinaryImageEncoder.INSTANCE);
    builder.registerEncoder(ProcessDetails.class, ProcessDetailsEncoder.INSTANCE);
    builder.registerEncoder(ProcessDetailsValue.class, ProcessDetailsEncoder.INSTANCE);
    builder.registerEncoder(CustomAttribute.class, CustomAttributeEncoder.INSTANCE);
    builder.registerEncoder(CustomAttributeValue.class, CustomAttributeEncoder.INSTANCE);
    builder.registerEncoder(EventDevice.class, EventDeviceEncoder.INSTANCE);
    builder.registerEncoder(EventDeviceValue.class, EventDeviceEncoder.INSTANCE);
    builder.registerEncoder(EventLog.class, EventLogEncoder.INSTANCE);
    builder.registerEncoder(EventLogValue.class, EventLogEncoder.INSTANCE);
    builder.registerEncoder(FilesPayload.class, FilesPayloadEncoder.INSTANCE);
    builder.registerEncoder(FilesPayloadValue.class, FilesPayloadEncoder.INSTANCE);
    builder.registerEncoder(PayloadFile.class, PayloadFileEncoder.INSTANCE);
    builder.registerEncoder(PayloadFileValue.class, PayloadFileEncoder.INSTANCE);
  }
}
