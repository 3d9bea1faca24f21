/*
 * Collects many small default callbacks for a media and analytics stack in one class: bitmap
 * allocation, refusal of DRM-protected formats, metadata decoder choice by MIME type, text
 * direction detection, card shadow padding, RPC task continuations, level-gated
 * FirebaseCrashlytics logging, transport-log encoder registration, and load-error retry and
 * fallback rules. The instance methods read no instance state, so any static instance can serve
 * any interface the class implements. Several methods work in pairs: supportsFormat decides which
 * MIME types createDecoder accepts, createDrmSession and getCryptoType both test
 * format.drmInitData, and the two then methods form a task chain that first unwraps a Bundle and
 * then filters it. The static helpers for retries, fallbacks, stack frames, UTF-8 checks and
 * track-type lists stand alone, and addIfKnownType reads the shared allowedTypes table.
 */
package app.media;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.os.ResultReceiver;
import android.util.Log;

import androidx.cardview.widget.CardView;
import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.ParserException;
import androidx.media3.common.PlaybackException;
import androidx.media3.datasource.DataSourceException;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.exoplayer.drm.DrmSession;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.exoplayer.drm.ErrorStateDrmSession;
import androidx.media3.exoplayer.drm.UnsupportedDrmException;
import androidx.media3.exoplayer.metadata.MetadataDecoderFactory;
import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;
import androidx.media3.exoplayer.upstream.BandwidthMeter;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;
import androidx.media3.exoplayer.upstream.Loader;
import androidx.media3.extractor.metadata.MetadataDecoder;
import androidx.media3.extractor.metadata.dvbsi.AppInfoTableDecoder;
import androidx.media3.extractor.metadata.emsg.EventMessageDecoder;
import androidx.media3.extractor.metadata.icy.IcyDecoder;
import androidx.media3.extractor.metadata.id3.Id3Decoder;
import androidx.media3.extractor.metadata.scte35.SpliceInfoDecoder;

import bidi.TextDirectionAlgorithm;

import bitmaps.BitmapProvider;

import com.bumptech.glide.load.Option;

import cardshadow.RoundRectDrawable;
import cardshadow.ShadowMath;

import com.google.android.gms.internal.measurement.ObjectPair;
import com.google.android.gms.internal.measurement.Utf8;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import config.EncoderConfig;

import drm.DrmSessionProvider;

import encoder.EncoderBuilder;

import encoding.EncoderConfigurator;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.MessageDigest;
import java.util.ArrayList;

import lifecycle.LifecycleCallback;

import logging.LogSink;

import app.playback.SessionIdHolder;

import properties.PropertySource;

import resources.ValueProvider;

import rpc.RpcClient;

import streaminfo.StreamInfo;

import streams.AtomParser;
import streams.StreamInfoProcessor;

import app.drm.EnumNames;

import timing.Clock;

import trackselection.TrackSelectionFactory;

import transportlog.AndroidClientInfo;
import transportlog.AndroidClientInfoEncoder;
import transportlog.AndroidClientInfoValue;
import transportlog.BatchedLogRequest;
import transportlog.BatchedLogRequestEncoder;
import transportlog.BatchedLogRequestValue;
import transportlog.ClientInfo;
import transportlog.ClientInfoEncoder;
import transportlog.ClientInfoValue;
import transportlog.LogEvent;
import transportlog.LogEventEncoder;
import transportlog.LogEventValue;
import transportlog.LogRequest;
import transportlog.LogRequestEncoder;
import transportlog.LogRequestValue;
import transportlog.NetworkConnectionInfo;
import transportlog.NetworkConnectionInfoEncoder;
import transportlog.NetworkConnectionInfoValue;

/**
 * Holds no instance fields, so the named static instances below are interchangeable objects whose
 * names only mark the role a caller uses them for.
 */
public class DefaultComponents implements Continuation, SuccessContinuation, TrackSelectionFactory, LifecycleCallback, StreamInfoProcessor, Clock, TextDirectionAlgorithm, PropertySource, LogSink, EncoderConfigurator, ComponentFactory, DrmSessionProvider, ValueProvider, BitmapProvider, MetadataDecoderFactory, Option.CacheKeyUpdater{
    @Override
    public void onStop(){}

    public static final DefaultComponents loggerDefault = new DefaultComponents();

    @Override
    public String getSystemProperty(String key, String defaultValue){
        // Ignores key and defaultValue and always returns null, so a caller never receives the
        // supplied default from here.
        return null;
    }

    public static final DefaultComponents bitmapPoolDefault = new DefaultComponents();

    @Override
    public Bitmap createBitmap(int width, int height, Bitmap.Config config){
        // Allocates a new bitmap on each call; recycleBitmap releases pixel memory and does not
        // keep bitmaps for later calls.
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public void recycleBitmap(Bitmap bmp){
        // After recycle the bitmap must not be drawn or read again, and a null argument throws
        // NullPointerException.
        bmp.recycle();
    }

    public static final DefaultComponents drmSessionDefault = new DefaultComponents();

    @Override
    public void update(byte[] keyBytes, Object targetSession, MessageDigest digest){}

    @Override
    public void onReset(){}

    @Override
    public DrmSession createDrmSession(DrmSessionEventListener.EventDispatcher manager, Format format){
        // A format that carries DRM init data gets a session already in the error state with the
        // unsupported-scheme code, so playback of it fails through that session; getCryptoType
        // reports unsupported for the same formats.
        if(format.drmInitData != null){
            return new ErrorStateDrmSession(new DrmSession.DrmSessionException(new UnsupportedDrmException(UnsupportedDrmException.REASON_UNSUPPORTED_SCHEME), PlaybackException.ERROR_CODE_DRM_SCHEME_UNSUPPORTED));
        }
        // A clear format returns null, meaning no DRM session is needed.
        return null;
    }

    public static final DefaultComponents fallbackDefault = new DefaultComponents();

    public static final DefaultComponents exoFactory = new DefaultComponents();

    // Returns 0 at the first strong right-to-left character, 1 at the first strong left-to-right one, 2 if none is found.
    @Override
    public int getSpecialLanguageDirectionality(CharSequence text, int start){
        // The scan covers text[0, start), not the text after start: for "abc" with start 2 only
        // 'a' and 'b' are read, and start 0 returns 2 at once. The loop stops as soon as result
        // leaves 2, so only the first deciding character counts.
        int limit = start;
        int result = 2;
        for(int i = 0; i < limit && result == 2; i++){
            int dir = Character.getDirectionality(text.charAt(i));
            // The two right-to-left classes land in the else branch.
            if(dir == Character.DIRECTIONALITY_LEFT_TO_RIGHT){
                result = 1;
            }else if(dir != Character.DIRECTIONALITY_RIGHT_TO_LEFT && dir != Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC){
                switch(dir){
                    case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
                    case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
                        result = 1;
                        break;
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
                        result = 0;
                        break;
                    // Neutral classes such as digits, spaces and punctuation land here and leave
                    // result at 2, so " 1a" with start 3 skips two characters and returns 1 at
                    // 'a'.
                    default:
                        break;
                }
            }else{
                result = 0;
            }
        }
        return result;
    }

    public static final DefaultComponents cacheDefault = new DefaultComponents();

    @Override
    public Bitmap createPooledBitmap(int width, int height, Bitmap.Config config){
        // Same allocation as createBitmap: a new bitmap per call.
        return Bitmap.createBitmap(width, height, config);
    }

    public static final DefaultComponents cardHelper = new DefaultComponents();

    /**
     * v.first must be the RoundRectDrawable and v.second the CardView, or the casts throw. The
     * radius argument is stored in the drawable's padding field, and that padding then feeds the
     * shadow padding computed below.
     */
    public void updateCardBackground(ObjectPair v, float radius){
        RoundRectDrawable backgroundX = (RoundRectDrawable) v.first;
        boolean useCompatPadding = ((CardView) v.second) .getUseCompatPadding();
        boolean preventCornerOverlap = ((CardView) v.second) .getPreventCornerOverlap();
        // Only a changed value triggers storing, recomputing bounds and invalidating, so repeated
        // calls with the same settings cause no redraw.
        if(radius != backgroundX.padding || backgroundX.insetForPadding != useCompatPadding || backgroundX.insetForRadius != preventCornerOverlap){
            backgroundX.padding = radius;
            backgroundX.insetForPadding = useCompatPadding;
            backgroundX.insetForRadius = preventCornerOverlap;
            backgroundX.updateBounds(null);
            backgroundX.invalidateSelf();
        }
        // Without compat padding the view keeps no shadow inset on any side.
        if(!((CardView) v.second) .getUseCompatPadding()){
            v.setShadowPadding(0, 0, 0, 0);
            return;
        }
        RoundRectDrawable backgroundY = (RoundRectDrawable) v.first;
        float a = backgroundY.padding;
        float b = backgroundY.cornerRadius;
        float f;
        // With corner-overlap prevention the horizontal inset grows by the part of the corner
        // radius left over after ShadowMath.cornerFactor; without it the inset is the padding
        // alone.
        if(((CardView) v.second) .getPreventCornerOverlap()){
            f = (float) (a + ((1.0D - (double) ShadowMath.cornerFactor) * (double) b));
        }else{
            int offset = ShadowMath.offset;
            f = a;
        }
        // Rounds up so a fractional inset becomes whole pixels: padding 4.2 without overlap
        // prevention gives 5 on left and right.
        int paddingHorizontal = (int) Math.ceil(f);
        int paddingVertical = (int) Math.ceil(ShadowMath.verticalPadding(a, b, ((CardView) v.second) .getPreventCornerOverlap()));
        // Left and right share one value, and top and bottom share another.
        v.setShadowPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
    }

    public static final DefaultComponents decoderFactory = new DefaultComponents();

    /**
     * A null MIME type returns false, since equals on a literal with null is false. The five
     * accepted types are exactly the cases createDecoder handles, so checking here first avoids
     * its exception.
     */
    public boolean supportsFormat(Format format){
        String mimeType = format.sampleMimeType;
        if(!"application/id3".equals(mimeType)){
            if(!"application/x-emsg".equals(mimeType)){
                if(!"application/x-scte35".equals(mimeType)){
                    if(!"application/x-icy".equals(mimeType)){
                        if(!"application/vnd.dvb.ait".equals(mimeType)){
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    public MetadataDecoder createDecoder(Format format){
        String mimeType = format.sampleMimeType;
        if(mimeType != null){
            switch(mimeType){
                case "application/id3":
                    // Passes no frame predicate to the ID3 decoder.
                    return new Id3Decoder((Id3Decoder.FramePredicate) null);
                case "application/x-emsg":
                    return new EventMessageDecoder();
                case "application/x-scte35":
                    return new SpliceInfoDecoder();
                case "application/x-icy":
                    return new IcyDecoder();
                case "application/vnd.dvb.ait":
                    return new AppInfoTableDecoder();
            }
        }
        // A null MIME type skips the switch and also ends here.
        throw new IllegalArgumentException(EnumNames.concat2("Attempted to create decoder for unsupported MIME type: ", mimeType));
    }

    public static final DefaultComponents recyclerDefault = new DefaultComponents();

    public int mapCodecType(int trackType){
        // Only trackType 7 maps to 6; any other value, negatives included, maps to 3.
        return trackType == 7 ? 6 : 3;
    }

    public static final DefaultComponents cdnDefault = new DefaultComponents();

    @Override
    public DrmSessionManager.DrmSessionReference getCapabilities(DrmSessionEventListener.EventDispatcher manager, Format format){
        // Always hands back the shared EMPTY reference, so the caller has nothing to release per
        // format.
        return DrmSessionManager.DrmSessionReference.EMPTY;
    }

    public static final DefaultComponents analyticsDefault = new DefaultComponents();

    @Override
    public StreamInfo processStreamInfo(StreamInfo stream, AtomParser atomParser){
        // Returns the given stream object unchanged.
        return stream;
    }

    @Override
    public Object create(ComponentContainer container){
        // Delegates component creation for the container to AnalyticsConnectorRegistrar.
        return AnalyticsConnectorRegistrar._lambda$getComponents$0(container);
    }

    public static final DefaultComponents rpcDefault = new DefaultComponents();

    @Override
    public Object then(Task task)throws IOException{
        // A successful task's result must be a Bundle or the cast throws ClassCastException. Any
        // unsuccessful task goes on to the IOException below, with the task's exception as its
        // cause.
        if(task.isSuccessful()){
            return (Bundle) task.getResult();
        }
        // The builder capacity of 22 is the length of the prefix.
        if(Log.isLoggable("Rpc", Log.DEBUG)){
            String error = String.valueOf(task.getException());
            Log.d("Rpc", new StringBuilder(error.length() + 22).append("Error making request: ").append(error).toString());
        }
        // The log line depends on the Rpc tag setting, but this exception is thrown for every
        // unsuccessful task whatever that setting is.
        throw new IOException("SERVICE_NOT_AVAILABLE", task.getException());
    }

    @Override
    public Task then(Object response){
        Bundle responseBundle = (Bundle) response;
        int ident = RpcClient.requestCounter;
        // A response holding the google.messenger key becomes a null result; a null response also
        // yields null, and any other bundle passes through unchanged.
        if(responseBundle != null && responseBundle.containsKey("google.messenger")){
            return Tasks.forResult(null);
        }
        return Tasks.forResult(responseBundle);
    }

    @Override
    public void onFailure(int errorCode){}

    @Override
    public int getCryptoType(Format format){
        // Mirrors createDrmSession: formats with DRM init data are unsupported, and clear ones
        // need no crypto.
        return format.drmInitData != null ? C.CRYPTO_TYPE_UNSUPPORTED : C.CRYPTO_TYPE_NONE;
    }

    @Override
    public void setPlayer(Looper looper, SessionIdHolder playerId){}

    @Override
    public void onRelease(){}

    /**
     * Seven entries; addIfKnownType scans exactly seven, so the array length and that bound must
     * change together. Only membership matters, not order.
     */
    public static final int[] allowedTypes = new int[]{8, 13, 11, 2, 0, 1, 7};

    public static final DefaultComponents trackSelectionDefault = new DefaultComponents();

    /**
     * Builds a fresh factory with its default settings on every call; nothing is kept between
     * calls.
     */
    public ExoTrackSelection[] createTrackSelections(ExoTrackSelection.Definition[] definitions, BandwidthMeter bandwidthMeter){
        // One track gives a FixedTrackSelection and more an AdaptiveTrackSelection (10000, 25000,
        // 25000 ms); null or empty definitions leave a null entry. The adaptive constructor and its
        // checkpoints are not public, so the public factory that does this builds them.
        return new AdaptiveTrackSelection.Factory().createTrackSelections(definitions, bandwidthMeter, null, null);
    }

    public boolean isLoggable(int level){
        // Levels INFO and above (INFO, WARN, ERROR) always pass. Lower levels depend on the tag being
        // enabled, so logDebug and logVerbose can stay silent while logWarning always writes.
        return Log.INFO <= level || Log.isLoggable("FirebaseCrashlytics", level);
    }

    /**
     * Writes only when the FirebaseCrashlytics tag is enabled for DEBUG, and attaches no
     * throwable.
     */
    public void logDebug(String msg){
        if(isLoggable(Log.DEBUG)){
            Log.d("FirebaseCrashlytics", msg, null);
        }
    }

    /**
     * config must be an EncoderBuilder, or the cast throws. Each encoder singleton is registered
     * under two classes, the plain type and its Value counterpart, so a lookup by either class
     * finds the same encoder; there are six such pairs.
     */
    public void configure(EncoderConfig config){
        BatchedLogRequestEncoder batchedLogRequestEncoder = BatchedLogRequestEncoder.instance;
        EncoderBuilder builder = (EncoderBuilder) config;
        builder.registerEncoder(BatchedLogRequest.class, batchedLogRequestEncoder);
        builder.registerEncoder(BatchedLogRequestValue.class, batchedLogRequestEncoder);
        LogRequestEncoder logRequestEncoder = LogRequestEncoder.instance;
        builder.registerEncoder(LogRequest.class, logRequestEncoder);
        builder.registerEncoder(LogRequestValue.class, logRequestEncoder);
        ClientInfoEncoder clientInfoEncoder = ClientInfoEncoder.instance;
        builder.registerEncoder(ClientInfo.class, clientInfoEncoder);
        builder.registerEncoder(ClientInfoValue.class, clientInfoEncoder);
        AndroidClientInfoEncoder androidClientInfoEncoder = AndroidClientInfoEncoder.instance;
        builder.registerEncoder(AndroidClientInfo.class, androidClientInfoEncoder);
        builder.registerEncoder(AndroidClientInfoValue.class, androidClientInfoEncoder);
        LogEventEncoder logEventEncoder = LogEventEncoder.instance;
        builder.registerEncoder(LogEvent.class, logEventEncoder);
        builder.registerEncoder(LogEventValue.class, logEventEncoder);
        NetworkConnectionInfoEncoder networkConnectionInfoEncoder = NetworkConnectionInfoEncoder.instance;
        builder.registerEncoder(NetworkConnectionInfo.class, networkConnectionInfoEncoder);
        builder.registerEncoder(NetworkConnectionInfoValue.class, networkConnectionInfoEncoder);
    }

    public long currentTimeMillis(){
        // Wall-clock time, which moves if the device clock is changed.
        return System.currentTimeMillis();
    }

    public static final DefaultComponents pipelineDefault = new DefaultComponents();
    public void logVerbose(String message){
        // Verbose output also depends on the tag being enabled at VERBOSE level.
        if(isLoggable(Log.VERBOSE)){
            Log.v("FirebaseCrashlytics", message, null);
        }
    }

    public static final DefaultComponents clockDefault = new DefaultComponents();
    public void logWarning(String message, Exception exception){
        if(isLoggable(Log.WARN)){
            Log.w("FirebaseCrashlytics", message, exception);
        }
    }

    public static long getRetryDelayMs(LoadErrorHandlingPolicy.LoadErrorInfo errorInfo){
        IOException exception = (IOException) errorInfo.exception;
        // Parser errors, missing files, blocked cleartext traffic and unexpected loader errors
        // skip the checks and fall through to C.TIME_UNSET.
        if(!(exception instanceof ParserException) && !(exception instanceof FileNotFoundException) && !(exception instanceof HttpDataSource.CleartextNotPermittedException) && !(exception instanceof Loader.UnexpectedLoaderException)){
            boolean isCausedByPositionOutOfRange = false;
            // The whole cause chain is walked, so a DataSourceException with that reason nested at
            // any depth also blocks a retry.
            for(Throwable cause = exception; cause != null; cause = cause.getCause()){
                if((cause instanceof DataSourceException) && ((DataSourceException) cause).reason == PlaybackException.ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE){
                    isCausedByPositionOutOfRange = true;
                    break;
                }
            }
            if(!isCausedByPositionOutOfRange){
                // The delay grows by one second per failure, starts at zero and is capped at five
                // seconds: errorCount 1 gives 0, 3 gives 2000, and 7 gives 5000 instead of 6000.
                return (long) Math.min((errorInfo.errorCount - 1) * 1000, 5000);
            }
        }
        // C.TIME_UNSET tells the loader not to retry.
        return C.TIME_UNSET;
    }

    public static LoadErrorHandlingPolicy.FallbackSelection getFallbackSelection(LoadErrorHandlingPolicy.FallbackOptions fallbackOptions, LoadErrorHandlingPolicy.LoadErrorInfo errorInfo){
        IOException ioe = (IOException) errorInfo.exception;
        boolean isInvalidResponseCodeForFallback = false;
        if(ioe instanceof HttpDataSource.InvalidResponseCodeException){
            int responseCode = ((HttpDataSource.InvalidResponseCodeException) ioe).responseCode;
            // Only these HTTP statuses allow a fallback; other status codes and other exception
            // types return null, so no fallback is chosen.
            if(responseCode == 403 || responseCode == 404 || responseCode == 410 || responseCode == 416 || responseCode == 500 || responseCode == 503){
                isInvalidResponseCodeForFallback = true;
            }
        }
        if(!isInvalidResponseCodeForFallback){
            return null;
        }
        // The first available type wins, so a location fallback (with 300000) is preferred over a
        // track fallback (with 60000).
        if(fallbackOptions.isFallbackAvailable(LoadErrorHandlingPolicy.FALLBACK_TYPE_LOCATION)){
            // The second argument is the exclusion duration in milliseconds: five minutes here and
            // one minute for a track fallback.
            return new LoadErrorHandlingPolicy.FallbackSelection(LoadErrorHandlingPolicy.FALLBACK_TYPE_LOCATION, 300000L);
        }else if(fallbackOptions.isFallbackAvailable(LoadErrorHandlingPolicy.FALLBACK_TYPE_TRACK)){
            return new LoadErrorHandlingPolicy.FallbackSelection(LoadErrorHandlingPolicy.FALLBACK_TYPE_TRACK, 60000L);
        }else{
            return null;
        }
    }
    
    /**
     * Produces the usual frame text, for example a.B.run(B.java:12). A negative line number drops
     * the colon part and gives a.B.run(B.java), and an empty or null file name gives (Unknown
     * Source).
     */
    public static String formatStackTraceElement(StackTraceElement stackTraceElement){
        StringBuilder builder = new StringBuilder();
        builder.append(stackTraceElement.getClassName()).append(".").append(stackTraceElement.getMethodName());
        if(stackTraceElement.isNativeMethod()){
            builder.append("(Native Method)");
        }else if(stackTraceElement.getFileName() != null && stackTraceElement.getFileName().length() > 0){
            builder.append("(").append(stackTraceElement.getFileName());
            if(stackTraceElement.getLineNumber() >= 0){
                builder.append(":").append(stackTraceElement.getLineNumber());
            }
            builder.append(")");
        }else{
            builder.append("(Unknown Source)");
        }
        return builder.toString();
    }
    
    // Checks whether data[fromIndex, limit) is well-formed UTF-8; an unfinished sequence at the end is judged by Utf8.incompleteStateFor.
    public static boolean isValidUtf8(byte[] data, int fromIndex, int limit){
        // Leading ASCII bytes, which are non-negative as signed bytes, are skipped in one pass
        // before the per-sequence loop.
        int index = fromIndex;
        while(index < limit && data[index] >= 0){
            index++;
        }
        boolean valid = false;
        int head;
        // An empty range, or one holding only ASCII, skips the loop and returns true at the end.
        if(index < limit){
            while(index < limit){
                int index2 = index + 1;
                head = data[index];
                sequence: {
                    // A non-negative byte is ASCII and drops straight to index = index2, advancing
                    // by one.
                    if(head < 0){
                        // Signed values below -32 are 0x80 to 0xDF. Of these, only 0xC2 to 0xDF
                        // (-62 and up) start a valid pair, so stray continuation bytes and the
                        // overlong leads 0xC0 and 0xC1 are rejected.
                        if(head < -32){
                            // A two-byte lead as the final byte returns false directly, without
                            // consulting Utf8.incompleteStateFor.
                            if(index2 >= limit){
                                return head == 0 ? true : valid;
                            }
                            if(head >= -62){
                                index = index2 + 1;
                                // A continuation byte is 0x80 to 0xBF, which is -128 to -65 as a
                                // signed byte.
                                if(data[index2] <= -65){
                                    continue;
                                }
                            }
                        }else if(head < -16){
                            // Three-byte leads 0xE0 to 0xEF need two more bytes; a shorter tail is
                            // handed to Utf8.incompleteStateFor with the position just past the
                            // lead, and only a result of 0 counts as valid.
                            if(index2 >= limit - 1){
                                head = Utf8.incompleteStateFor(data, index2, limit);
                                return head == 0 ? true : valid;
                            }
                            int index3 = index2 + 1;
                            byte byte2 = data[index2];
                            // Both following bytes must be continuations. In addition, lead 0xE0
                            // needs a second byte of at least 0xA0, which rules out overlong
                            // forms, and lead 0xED needs one below 0xA0, which rules out surrogate
                            // code points.
                            if(byte2 <= -65 && (head != -32 || byte2 >= -96) && (head != -19 || byte2 < -96)){
                                index = index3 + 1;
                                if(data[index3] <= -65){
                                    continue;
                                }
                            }
                        }else{
                            // Four-byte leads need three more bytes, with the same handling of an
                            // incomplete tail.
                            if(index2 >= limit - 2){
                                head = Utf8.incompleteStateFor(data, index2, limit);
                                return head == 0 ? true : valid;
                            }
                            int index3 = index2 + 1;
                            int byte2 = data[index2];
                            if(byte2 <= -65){
                                byte2 += 112;
                                // One shift test covers the lead and second byte together: the
                                // lead's low nibble lands in bits 28 to 31, and the result passes
                                // only when bits 30 and 31 end up clear. For 0xF0 the second byte
                                // must be at least 0x90, which rules out overlong forms. For 0xF4
                                // it must be below 0x90, which stops at U+10FFFF. Leads 0xF5 to
                                // 0xFF always fail.
                                if(((byte2 + (head << 28)) >> 30) == 0){
                                    int index4 = index3 + 1;
                                    if(data[index3] <= -65){
                                        index2 = index4 + 1;
                                        if(data[index4] <= -65){
                                            // All four bytes passed; leaving the labelled block
                                            // sets index to just past the fourth byte.
                                            break sequence;
                                        }
                                    }
                                }
                            }
                        }
                        // Any failed check ends here, and -1 makes the method return false.
                        head = -1;
                        return head == 0 ? true : valid;
                    }
                }
                index = index2;
            }
        }
        // Reaching the end means every sequence was complete, so the result is true.
        head = 0;
        return head == 0 ? true : valid;
    }
    
    /**
     * Adds trackType to list only if it appears in allowedTypes and is not already present, so
     * this method never adds a second copy: 13 is added once, while 3 is ignored.
     */
    public static void addIfKnownType(int trackType, ArrayList list){
        int[] iArr = allowedTypes;
        int i = 0;
        while(true){
            if(i >= 7){
                // -1 marks not found once all seven entries have been checked.
                i=-1;
                break;
            }
            if(iArr[i] == trackType){
                break;
            }else{
                i++;
            }
        }
        // contains compares by Integer equality, the same boxed form the method adds.
        if(i != -1 && !list.contains(Integer.valueOf(trackType))){
            list.add(Integer.valueOf(trackType));
        }
    }

    public DefaultComponents(){}

    /**
     * All three arguments are discarded, so this builds the same object as the no-argument
     * constructor.
     */
    public DefaultComponents(String action, Bundle extras, ResultReceiver receiver){}



}
