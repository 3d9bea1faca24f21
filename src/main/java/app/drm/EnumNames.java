/*
 * Static helpers with no shared state: integer codes starting at 1 map to fixed constant names,
 * and a few codes map back. The string lookups return the four-letter text "null" for an unknown
 * code rather than a null reference, while the switch-based lookups use throw null and so raise a
 * NullPointerException. The other helpers build strings and maps, unwrap a binder from a Parcel,
 * log a joined message, and move acquire/release between two DrmSession references.
 */
package app.drm;

import android.os.IBinder;
import android.os.Parcel;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.tasks.SessionStateWrapper;
import app.tasks.SessionState;

import org.jsoup.helper.ValidationException;

import androidx.media3.exoplayer.drm.DrmSession;
import androidx.media3.session.IMediaController;

import logging.Logger;

/**
 * Abstract, and every member is static, so callers use the class name and never make an instance.
 */
abstract public class EnumNames
{
    /**
     * Only 1 and 2 have names; 0, negatives and anything above 2 all give the string "null".
     */
    public static String sectionName(int n) {
        return n == 1 ? "HEADER" : n == 2 ? "BODY" : "null";
    }

    public static String logLevelName(int n) {
        // Codes 1 to 10 follow the order written, so 5 gives "AV_LOG_ERROR" and 11 gives "null".
        return n == 1 ? "AV_LOG_STDERR" : n == 2 ? "AV_LOG_QUIET" : n == 3 ? "AV_LOG_PANIC" : n == 4 ? "AV_LOG_FATAL" : n == 5 ? "AV_LOG_ERROR" : n == 6 ? "AV_LOG_WARNING" : n == 7 ? "AV_LOG_INFO" : n == 8 ? "AV_LOG_VERBOSE" : n == 9 ? "AV_LOG_DEBUG" : n == 10 ? "AV_LOG_TRACE" : "null";
    }

    public static String stateName(int n) {
        return n == 1 ? "CREATED" : n == 2 ? "RUNNING" : n == 3 ? "FAILED" : n == 4 ? "COMPLETED" : "null";
    }

    public static String securityName(int n) {
        return n == 1 ? "TLS" : n == 2 ? "PLAINTEXT" : "null";
    }

    /**
     * Codes 1 to 3 give false and 4 or 5 give true. Any other code reaches throw null, which
     * throws a NullPointerException, so callers must stay within 1 to 5.
     */
    public static boolean isLastStage(int n) {
        switch (n) {
            default:
                throw null;
            case 1:
            case 2:
            case 3: {
                return false;
            }
            case 4:
            case 5: {
                return true;
            }
        }
    }

    public static String directionName(int n) {
        return n == 1 ? "INBOUND" : n == 2 ? "OUTBOUND" : "null";
    }

    /**
     * Codes 2, 3 and 5 give true and 1, 4, 6, 7 and 8 give false. Anything outside 1 to 8 throws a
     * NullPointerException.
     */
    public static boolean isFlagSetForType(int n) {
        switch (n) {
            default:
                throw null;
            case 1:
            case 4:
            case 6:
            case 7:
            case 8: {
                return false;
            }
            case 2:
            case 3:
            case 5: {
                return true;
            }
        }
    }

    public static String headerFlagName(int n) {
        // Ten names for codes 1 to 10 in the order written; 7 gives "INITIALIZE_INFLATER".
        return n == 1 ? "HEADER" : n == 2 ? "HEADER_EXTRA_LEN" : n == 3 ? "HEADER_EXTRA" : n == 4 ? "HEADER_NAME" : n == 5 ? "HEADER_COMMENT" : n == 6 ? "HEADER_CRC" : n == 7 ? "INITIALIZE_INFLATER" : n == 8 ? "INFLATING" : n == 9 ? "INFLATER_NEEDS_INPUT" : n == 10 ? "TRAILER" : "null";
    }

    /**
     * Each result equals (n - 3) * 8. For example, 1 gives -16, 3 gives 0 and 10 gives 56. Codes
     * outside 1 to 10 throw a NullPointerException.
     */
    public static int shiftFromIndex(int n) {
        switch (n){
            default: throw null;
            case 1: return -16;
            case 2: return -8;
            case 3: return 0;
            case 4: return 8;
            case 5: return 16;
            case 6: return 24;
            case 7: return 32;
            case 8: return 40;
            case 9: return 48;
            case 10: return 56;
        }
    }

    /**
     * This undoes shiftFromIndex for the ten shifts it produces: 8 gives 4 and -16 gives 1. Every
     * unlisted value falls to the default and gives 10. That covers 56, but also off-grid values
     * such as 7 or 100, so those do not round-trip.
     */
    public static int indexFromShift(int n){
        switch (n) {
            case -16: return 1;
            case -8: return 2;
            case 0: return 3;
            case 8: return 4;
            case 16: return 5;
            case 24: return 6;
            case 32: return 7;
            case 40: return 8;
            case 48: return 9;
            default: return 10;
        }
    }

    /**
     * Uses the same 1 to 8 numbering that methodFromName returns, so
     * methodNameOf(methodFromName("PUT")) gives "PUT". An unknown code gives the string "null".
     */
    public static String methodNameOf(int n){
        if (n == 1) return "GET";
        if (n == 2) return "POST";
        if (n == 3) return "PUT";
        if (n == 4) return "DELETE";
        if (n == 5) return "PATCH";
        if (n == 6) return "HEAD";
        if (n == 7) return "OPTIONS";
        if (n == 8) return "TRACE";
        return "null";
    }

    public static int methodFromName(String s){
        // A null name fails at once with its own message, before any equals call.
        if (s == null) {
            throw new NullPointerException("Name is null");
        }
        // Matching is exact and case-sensitive, so "get" does not match and falls through to the
        // exception.
        if (s.equals("GET")) return 1;
        if (s.equals("POST")) return 2;
        if (s.equals("PUT")) return 3;
        if (s.equals("DELETE")) return 4;
        if (s.equals("PATCH")) return 5;
        if (s.equals("HEAD")) return 6;
        if (s.equals("OPTIONS")) return 7;
        if (s.equals("TRACE")) return 8;
        // The message names the jsoup Connection.Method constant, for example "No enum constant
        // org.jsoup.Connection.Method.FOO".
        throw new IllegalArgumentException("No enum constant org.jsoup.Connection.Method.".concat(s));
    }

    public static String statusName(int n){
        if (n == 1) return "OK";
        if (n == 2) return "TRANSIENT_ERROR";
        if (n == 3) return "FATAL_ERROR";
        if (n == 4) return "INVALID_PAYLOAD";
        return "null";
    }

    /**
     * A null s1 makes the StringBuilder constructor throw a NullPointerException, while a null s2
     * is appended as the text "null".
     */
    public static String concat2(String s1, String s2){
        return new StringBuilder(s1).append(s2).toString();
    }

    /**
     * Codes 1 to 4 come back unchanged; any other value throws a NullPointerException.
     */
    public static int codeFromType(int n){
        switch (n){
            default: throw null;
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
        }
    }

    /**
     * This writes into the caller's builder and returns all of its contents, not just the appended
     * part: a builder holding "x", called with 5 and "y", returns "x5y".
     */
    public static String appendIntAndString(StringBuilder sb, int n1, String s2) {
        sb.append(n1);
        sb.append(s2);
        return sb.toString();
    }

    /**
     * The table matches methodNameOf, but an unknown code throws a NullPointerException here
     * instead of returning "null".
     */
    public static String methodNameByIndex(int n){
        if (n == 1) return "GET";
        if (n == 2) return "POST";
        if (n == 3) return "PUT";
        if (n == 4) return "DELETE";
        if (n == 5) return "PATCH";
        if (n == 6) return "HEAD";
        if (n == 7) return "OPTIONS";
        if (n == 8) return "TRACE";
        throw null;
    }

    /**
     * The caller's builder keeps the two appended strings after the call returns.
     */
    public static String appendTwoStrings(StringBuilder sb, String s1, String s2) {
        sb.append(s1);
        sb.append(s2);
        return sb.toString();
    }

    public static String alignmentName(int n) {
        return n == 1 ? "UNKNOWN" : n == 2 ? "HORIZONTAL_DIMENSION" : n == 3 ? "VERTICAL_DIMENSION" : n == 4 ? "LEFT" : n == 5 ? "RIGHT" : n == 6 ? "TOP" : n == 7 ? "BOTTOM" : n == 8 ? "BASELINE" : "null";
    }

    public static String jsonTokenName(int n) {
        return n == 1 ? "BEGIN_ARRAY" : n == 2 ? "END_ARRAY" : n == 3 ? "BEGIN_OBJECT" : n == 4 ? "END_OBJECT" : n == 5 ? "NAME" : n == 6 ? "STRING" : n == 7 ? "NUMBER" : n == 8 ? "BOOLEAN" : n == 9 ? "NULL" : n == 10 ? "END_DOCUMENT" : "null";
    }

    public static String tokenTypeName(int n) {
        return n == 1 ? "Doctype" : n == 2 ? "StartTag" : n == 3 ? "EndTag" : n == 4 ? "Comment" : n == 5 ? "Character" : n == 6 ? "EOF" : "null";
    }

    public static void noop() {
    }

    /**
     * Returns a mutable HashMap with exactly one entry; unmodifiableCopy can later freeze a map
     * like this one.
     */
    public static HashMap singletonMap(Class clazz, encoding.protobuf.Protobuf provider) {
        HashMap<Class, encoding.protobuf.Protobuf> map = new HashMap<Class, encoding.protobuf.Protobuf>();
        map.put(clazz, provider);
        return map;
    }

    /**
     * The int works as a presence flag: only 0 throws, and the jsoup ValidationException message
     * names the parameter, such as "The parameter 'url' must not be null.".
     */
    public static void checkNotNull(int i, String string) {
        if (i == 0) {
            throw new ValidationException(String.format("The parameter '%s' must not be null.", string));
        }
    }

    public static void noop2() {
    }

    public static StringBuilder buildString(String s, int n1, String s2, int n3, String s3) {
        // The parts are appended in order s, n1, s2, n3, s3, so ("a", 1, "b", 2, "c") builds
        // "a1b2c". The builder is returned unfinished, so callers can keep appending.
        return new StringBuilder(s).append(n1).append(s2).append(n3).append(s3);
    }

    public static IMediaController asInterface(Parcel parcel, String interfaceToken) {
        // enforceInterface must run before the binder is read, because it consumes the interface
        // token at the front of the Parcel and fails on a mismatch.
        parcel.enforceInterface(interfaceToken);
        IBinder binder = parcel.readStrongBinder();
        // The generated Stub.asInterface gives back null for a null binder; otherwise it returns
        // the local object or a proxy to call through.
        return IMediaController.Stub.asInterface(binder);
    }

    public static SessionStateWrapper wrapWithListener(SessionState first, SessionState second) {
        return new SessionStateWrapper(second);
    }

    public static void sendConcatenated(String prefix, String suffix, String tag) {
        // Prefix and suffix are joined first, and the single result goes to Logger.log under tag.
        Logger.log(tag, new StringBuilder(prefix).append(suffix).toString());
    }

    public static Map unmodifiableCopy(HashMap map) {
        // The entries are copied into a new HashMap before wrapping, so later changes to the
        // argument do not show through the returned read-only view.
        return Collections.unmodifiableMap(new HashMap<Class, encoding.protobuf.Protobuf>(map));
    }

    /**
     * Does nothing when both references are the same instance. Otherwise the new one is acquired
     * before the old one is released; either side may be null.
     */
    public static void swapListener(DrmSession old, DrmSession news){
        if (old == news)
            return;
        if (news != null) {
            news.acquire(null);
        }
        if (old != null) {
            old.release(null);
        }
    }
}
