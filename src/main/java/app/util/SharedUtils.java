/*
 * Static helpers shared across the app, plus abstract hooks that subclasses fill in for futures
 * and media decoding. The task helpers create Packet tasks that are already completed, already
 * failed, or run on an executor. awaitTask blocks a background thread until such a task finishes,
 * and getTaskResult turns the finished task into a value or an exception. readEntriesInto walks a
 * protobuf-encoded message through ProtoReader, calls parseCredentialInfo and parseProviderData
 * for nested messages, and stores the resulting ServiceEntry in the caller's map. The static
 * appContext field is shared state that must be set before cachePath is used, and many methods
 * pass every caught Throwable to sneakyThrow so that checked exceptions leave them unchanged and
 * undeclared.
 */
package app.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.MediaDrm;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.view.Window;

import buffers.SampleBuffer;

import checks.Require;

import media.TrackFormat;

import common.Helpers;
import common.TaskRunnable;

import context.ContextElement;
import context.ContextKey;
import context.EmptyExecutionContext;
import context.ExecutionContext;

import credential.GenericCredential;
import credential.TypedCredential;

import credentialerror.MissingCredentialException;

import credentialrequest.DomError;

import decoding.CodecDecoder;

import enums.EnumEntryList;

import executors.InlineExecutor;

import format.LenientFormatter;

import futures.ListenerNode;
import futures.PendingFuture;
import futures.WaiterNode;

import io.sentry.android.replay.d0_2;
import io.sentry.q0_2;
import io.sentry.util.r_2;

import media.Checks;
import media.ParsableBytes;

import metadata.MetadataList;

import parcel.ParcelableItem;

import parsing.ParsingException;

import providers.ProviderData;

import proto.ProtoReader;

import publickey.CustomCreateException;
import publickey.DomCreateException;

import kotlin.ExceptionsKt;

import runtime.ClassRef;
import kotlin.jvm.internal.Intrinsics;

import services.CredentialInfo;
import services.NamedValue;
import services.ServiceEntry;

import session.SessionHolder;

import tasks.CancelListenerEntry;
import tasks.DefaultExecutors;
import tasks.Packet;
import tasks.Task;

import text.StringChecks;
import text.TextCharsets;

import version.VersionInfo;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.math.BigInteger;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public abstract class SharedUtils {

    /**
     * Read by cachePath, so it must be assigned before that method runs; while it is null,
     * cachePath throws NullPointerException at getCacheDir.
     */
    public static Context appContext;

    public static Context hostContext;

    /**
     * The name is appended after a "/" without any checks, so a name such as "a/b.bin" points into
     * a subdirectory of the cache directory. For example, a cache directory of /c and the name
     * x.bin give "/c/x.bin".
     */
    public static String cachePath(String fileName){
        return appContext.getCacheDir() + "/" + fileName;
    }

    /**
     * Looks up a single element by key. The keys are compared with Intrinsics.areEqual, which is a
     * null-safe equals. The element itself is returned on a match and null otherwise; minusKey
     * does the opposite and returns the empty context on a match.
     */
    public static ContextElement filterByKey(ContextElement element, ContextKey key) {
        return Intrinsics.areEqual(element.getKey(), key) ? element : null;
    }

    /**
     * Maps a primitive class to its wrapper class, for example int to Integer and void to Void.
     * Reference and array classes fail the isPrimitive test and are returned unchanged.
     */
    public static final Class boxedType(ClassRef classRef) {
        Class jClass = classRef.jClass;
        if (jClass.isPrimitive()) {
            return switch (jClass.getName()) {
                case "double" -> Double.class;
                case "int" -> Integer.class;
                case "byte" -> Byte.class;
                case "long" -> Long.class;
                case "void" -> Void.class;
                case "boolean" -> Boolean.class;
                case "float" -> Float.class;
                case "short" -> Short.class;
                case "char" -> Character.class;
                default -> jClass;
            };
        }
        return jClass;
    }

    /**
     * Reports false for every format unless a subclass overrides it.
     */
    public boolean isSupported(TrackFormat format) {
        return false;
    }

    /**
     * Fills 16 bytes from the random source returned by SentryRandom.current(), stamps the version
     * and variant bits, and packs the bytes into the two halves of a UUID.
     */
    public static String randomUuid() {
        io.sentry.util.Random random = io.sentry.util.SentryRandom.current();
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        // Version 4 and IETF variant bits
        bytes[6] = (byte) ((bytes[6] & 0xf) | 0x40);
        // Keeps the low six bits and sets the top two bits to 10. For example, a random byte 8 of
        // 0xFF becomes 0xBF, and byte 6 of 0xFF becomes 0x4F through the line above.
        bytes[8] = (byte) ((bytes[8] & 0x3f) | 0x80);
        long leastSignificant = 0L;
        long mostSignificant = 0L;
        for (int i = 0; i < 8; i++) {
            // Bytes 0 to 7 are packed big-endian into the high half. The & 0xff is required
            // because a byte of 0x80 would otherwise widen to -128 and OR ones into every higher
            // bit of the long.
            mostSignificant = mostSignificant << 8 | bytes[i] & 0xff;
        }
        for (int i = 8; i < 16; i++) {
            leastSignificant = leastSignificant << 8 | bytes[i] & 0xff;
        }
        // The UUID built from the two halves is passed to r_2.b, and that call's result is
        // returned.
        return r_2.b(new UUID(mostSignificant, leastSignificant));
    }

    /**
     * Sets the result on a new Packet before returning it, so the caller never sees the task
     * without its value.
     */
    public static Packet completedTask(Object result) {
        Packet task = new Packet();
        task.setResult(result);
        return task;
    }

    /**
     * Same as completedTask, except the new Packet carries the given exception instead of a
     * result.
     */
    public static Packet failedTask(Exception e) {
        Packet task = new Packet();
        task.setException(e);
        return task;
    }

    public static String activityResultMessage(int resultCode) {
        return Helpers.join("activity with result code: ", resultCode, " indicating not RESULT_OK");
    }

    /**
     * Turns a hex credential id into a GUID-style string. The first three groups are read
     * little-endian and the last two big-endian. Returns null when the id is not valid hex or
     * decodes to fewer than 16 bytes.
     */
    public static String formatUuid(String credId) {
        try {
            // The "10" prefix makes the first byte 0x10, which is positive and non-zero. Because
            // of this, BigInteger.toByteArray neither drops leading zero bytes of credId nor adds
            // a sign byte. For example, "00ff…" keeps its 0x00 byte.
            ByteBuffer buffer = ByteBuffer.wrap(new BigInteger("10".concat(credId), 16).toByteArray());
            // Skips the 0x10 marker byte, so the reads below start at the first byte of credId.
            buffer.get();
            // %x prints a negative Short or Integer as its unsigned two's-complement value. For
            // input bytes 01 02 03 04 | 05 06 | 07 08 | 09 0a | 0b 0c 0d 0e 0f 10, the result is
            // 04030201-0605-0807-090a-0b0c0d0e0f10. Any bytes after the 16th are ignored.
            return String.format("%08x-%04x-%04x-%04x-%04x%08x", buffer.order(ByteOrder.LITTLE_ENDIAN).getInt(), buffer.getShort(), buffer.getShort(), buffer.order(ByteOrder.BIG_ENDIAN).getShort(), buffer.getShort(), buffer.getInt());
        } catch ( BufferUnderflowException | NumberFormatException ignored) {
        }
        // Reached on bad input. For example, "abcd" yields the bytes 10 ab cd, and after the
        // marker only two bytes are left for getInt, so BufferUnderflowException leads here. An
        // empty id yields only the marker and also ends here.
        return null;
    }

    /**
     * Adds the span over [spanStart, spanEnd). First it removes any span of the same class that
     * has exactly that range and the SPAN_EXCLUSIVE_EXCLUSIVE flag. Calling it twice with the same
     * class and range therefore leaves one span, not two.
     */
    public static void replaceSpan(SpannableStringBuilder spannableStringBuilder, Object span, int spanStart, int spanEnd) {
        for (Object existing : spannableStringBuilder.getSpans(spanStart, spanEnd, span.getClass())) {
            // Only a span of the same class over exactly this range with these flags is removed, so
            // the new span replaces it instead of stacking. Spans that merely overlap are kept.
            if (spannableStringBuilder.getSpanStart(existing) == spanStart && spannableStringBuilder.getSpanEnd(existing) == spanEnd && spannableStringBuilder.getSpanFlags(existing) == Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) {
                spannableStringBuilder.removeSpan(existing);
            }
        }
        // With exclusive-exclusive flags, text later inserted at either boundary does not become
        // part of the span.
        spannableStringBuilder.setSpan(span, spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Mirrors the bitmap for orientation values 2, 4, 5 and 7, and returns it untouched for the
     * others. A null bitmap is returned as null without logging.
     */
    public static Bitmap applyExifOrientation(Bitmap bitmap, int exifOrientation) {
        if (bitmap == null) {
            return null;
        }
        switch (exifOrientation) {
            case 2:
            case 4:
            case 5:
            case 7:
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                Matrix matrix = new Matrix();
                switch (exifOrientation) {
                    case 2:
                        // A scale of -1 on x about the centre flips the image left to right while
                        // keeping it in place. Case 7 below uses the same matrix, and cases 4 and
                        // 5 flip it top to bottom instead.
                        matrix.setScale(-1.0f, 1.0f, width / 2.0f, height / 2.0f);
                        break;
                    case 4:
                    case 5:
                        matrix.setScale(1.0f, -1.0f, width / 2.0f, height / 2.0f);
                        break;
                    case 7:
                        matrix.setScale(-1.0f, 1.0f, width / 2.0f, height / 2.0f);
                        break;
                }
                // Creates a filtered copy of the full bitmap transformed by the matrix.
                Bitmap createBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
                // The input is recycled only when a distinct bitmap was returned. Callers must use
                // the return value and must not touch the argument again after a flip.
                if (createBitmap != bitmap) {
                    bitmap.recycle();
                }
                return createBitmap;
            case 1:
            case 3:
            case 6:
            case 8:
                // These orientation values leave the pixels as they are.
                return bitmap;
            default:
                // Values outside 1 to 8 are logged and the bitmap is passed through unchanged.
                Log.e("ImageUtils", "Unknown EXIF orientation: " + exifOrientation);
                return bitmap;
        }
    }

    /**
     * Builds a new exception of the same kind as theException, carrying chainedExceptionMessage.
     * For a CustomCreateException, the type is the fixed prefix joined with the request's type.
     * For a DomCreateException, the request itself is wrapped.
     */
    public static final Exception toCredentialException(DomError theRequest, String chainedExceptionMessage, Exception theException) {
        try {
            if (theException instanceof CustomCreateException) {
                String type = "androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/".concat(theRequest.type);
                CustomCreateException exception = new CustomCreateException(chainedExceptionMessage, type);
                if (type.length() <= 0) {
                    com.google.gson.internal.b_2.j("type must not be empty");
                }
                return exception;
            }
            if (theException instanceof DomCreateException) {
                return new DomCreateException(theRequest, chainedExceptionMessage);
            }
            // Any other exception kind ends here. The ParsingException is caught below and
            // rethrown unchanged through sneakyThrow, so callers receive it rather than a return
            // value.
            throw new ParsingException();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static final EnumEntryList toEnumList(Enum[] enumArr) {
        return new EnumEntryList(enumArr);
    }

    /**
     * Reads fields until the reader yields tag 0. Fields 1 and 2 are stored as varint numbers, and
     * fields 4, 6 and 8 as strings. Missing fields keep their defaults of 0 or "". A repeated
     * field keeps its last value.
     */
    public static CredentialInfo parseCredentialInfo(ProtoReader reader) throws EOFException {
        long firstNumber = 0;
        long secondNumber = 0;
        String str = "";
        String str2 = "";
        String str3 = "";
        while (true) {
            int tag = reader.readTag();
            if (tag == 0) {
                return new CredentialInfo(firstNumber, secondNumber, str, str2, str3);
            }
            // A protobuf tag packs the field number above three wire-type bits. For example, tag
            // 0x22 (34) gives field 4 and wire type 2, a length-delimited string.
            int fieldNum = tag >>> 3;
            int wireType = tag & 7;
            switch (fieldNum) {
                case 1:
                    ProtoReader.checkWireType(fieldNum, 0, wireType);
                    firstNumber = reader.readVarint();
                    break;
                case 2:
                    ProtoReader.checkWireType(fieldNum, 0, wireType);
                    secondNumber = reader.readVarint();
                    break;
                case 3:
                    ProtoReader.checkWireType(fieldNum, 0, wireType);
                    // Fields 3, 5 and 7 are type-checked and read only to move past them; their
                    // values are dropped.
                    reader.readVarint();
                    break;
                case 4:
                    ProtoReader.checkWireType(fieldNum, 2, wireType);
                    str = reader.readString();
                    break;
                case 5:
                    ProtoReader.checkWireType(fieldNum, 0, wireType);
                    reader.readVarint();
                    break;
                case 6:
                    ProtoReader.checkWireType(fieldNum, 2, wireType);
                    str2 = reader.readString();
                    break;
                case 7:
                    ProtoReader.checkWireType(fieldNum, 0, wireType);
                    reader.readVarint();
                    break;
                case 8:
                    ProtoReader.checkWireType(fieldNum, 2, wireType);
                    str3 = reader.readString();
                    break;
                default:
                    // Unknown field numbers are skipped according to their wire type, so newer
                    // senders with extra fields still parse.
                    reader.skipField(wireType);
                    break;
            }
        }
    }

    /**
     * A close error is added as suppressed when cause is set and thrown otherwise. A null closeable
     * does nothing.
     */
    public static final void closeSuppressed(Closeable closeable, Throwable cause) {
        try {
            if (closeable == null) {
                return;
            }
            if (cause == null) {
                closeable.close();
                return;
            }
            try {
                closeable.close();
            } catch (Throwable closeError) {
                ExceptionsKt.addSuppressed(cause, closeError);
            }
        } catch (Throwable thrown) {
            // When there is no cause, a close error leaves here unchanged through sneakyThrow. A
            // checked IOException therefore reaches the caller even though it is not declared.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Blocks the calling background thread until the task finishes, then returns its result or
     * throws. Callers on the main thread or on a thread named "GoogleApiHandler" are refused
     * instead.
     */
    public static Object awaitTask(Task task) throws ExecutionException, InterruptedException {
        try {
            // On the main looper the message goes to b_2.f; if that call returns, null is returned
            // without waiting.
            if (Looper.getMainLooper() == Looper.myLooper()) {
                com.google.gson.internal.b_2.f("Must not be called on the main application thread");
                return null;
            }
            Looper myLooper = Looper.myLooper();
            // A thread with no looper counts as a background thread. A looper thread is accepted
            // only when its name is not "GoogleApiHandler".
            if (myLooper == null || !Objects.equals(myLooper.getThread().getName(), "GoogleApiHandler")) {
                Require.checkNotNullWithMessage("Task must not be null", task);
                // A task that has already finished is answered at once, without registering
                // anything.
                if (task.isComplete()) {
                    return getTaskResult(task);
                }
                // The same holder is registered as success, failure and cancel listener on the
                // inline executor, and then the thread waits on the holder's latch.
                SessionHolder sessionHolder = new SessionHolder(2);
                InlineExecutor executor = DefaultExecutors.INLINE;
                task.addSuccessListener(executor, sessionHolder);
                task.addFailureListener(executor, sessionHolder);
                // The cast requires the task to be a Packet; any other Task implementation fails
                // here with ClassCastException.
                Packet packet = (Packet) task;
                CancelListenerEntry entry = new CancelListenerEntry(executor, sessionHolder);
                packet.listeners.enqueue(entry);
                // This runs after the cancel entry is queued, so the queue is checked against a
                // completion that may have happened after isComplete returned false.
                packet.flushIfComplete();
                ((CountDownLatch) sessionHolder.latch).await();
                return getTaskResult(task);
            }
            com.google.gson.internal.b_2.f("Must not be called on GoogleApiHandler thread.");
            return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Same as the untimed awaitTask, but the unit is fixed to seconds. For example,
     * timeoutDuration 5 waits at most five seconds and then throws TimeoutException.
     */
    public static Object awaitTask(Task task, long timeoutDuration) throws ExecutionException, InterruptedException, TimeoutException {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            com.google.gson.internal.b_2.f("Must not be called on the main application thread");
            return null;
        }
        Looper myLooper = Looper.myLooper();
        if (myLooper == null || !Objects.equals(myLooper.getThread().getName(), "GoogleApiHandler")) {
            Require.checkNotNullWithMessage("Task must not be null", task);
            TimeUnit timeUnit = TimeUnit.SECONDS;
            Require.checkNotNullWithMessage("TimeUnit must not be null", timeUnit);
            if (task.isComplete()) {
                return getTaskResult(task);
            }
            SessionHolder sessionHolder = new SessionHolder(2);
            InlineExecutor executor = DefaultExecutors.INLINE;
            task.addSuccessListener(executor, sessionHolder);
            task.addFailureListener(executor, sessionHolder);
            Packet packet = (Packet) task;
            CancelListenerEntry entry = new CancelListenerEntry(executor, sessionHolder);
            packet.listeners.enqueue(entry);
            packet.flushIfComplete();
            // await returns false when the time runs out before the latch opens; only then is
            // TimeoutException thrown.
            if (((CountDownLatch) sessionHolder.latch).await(timeoutDuration, timeUnit)) {
                return getTaskResult(task);
            }
            throw new TimeoutException("Timed out waiting for Task");
        }
        com.google.gson.internal.b_2.f("Must not be called on GoogleApiHandler thread.");
        return null;
    }

    /**
     * Meant for a finished task. On success it returns the result. A canceled Packet raises
     * CancellationException, and any other outcome wraps the task's exception in
     * ExecutionException.
     */
    public static Object getTaskResult(Task task) throws ExecutionException {
        if (task.isSuccessful()) {
            return task.getResult();
        }
        if (((Packet) task).canceled) {
            throw new CancellationException("Task is already canceled");
        }
        throw new ExecutionException(task.getException());
    }

    /**
     * Builds a typed credential from the bundle for the four known type strings. A missing or
     * badly typed value in the digital, public-key or password branches, and any unknown type,
     * ends in a GenericCredential. The restore branch throws instead of falling back.
     */
    public static androidx.credentials.Credential fromCredentialBundle(String type, Bundle bundle) {
        try {
            try {
                switch (type) {
                    case "androidx.credentials.TYPE_DIGITAL_CREDENTIAL":
                        try {
                            Object requestJson = bundle.get("androidx.credentials.BUNDLE_KEY_REQUEST_JSON");
                            Objects.requireNonNull(requestJson);
                            // The request JSON may be stored as raw bytes, which are decoded with
                            // TextCharsets.DEFAULT, or as a String. Any other type fails the cast
                            // and falls back to GenericCredential.
                            if (requestJson instanceof byte[]) {
                                return new TypedCredential(new String((byte[]) requestJson, TextCharsets.DEFAULT), 0, bundle);
                            }
                            return new TypedCredential((String) requestJson, 0, bundle);
                        } catch (Exception e) {
                            throw new ParsingException();
                        }
                    case "androidx.credentials.TYPE_RESTORE_CREDENTIAL":
                        String responseJson = bundle.getString("androidx.credentials.BUNDLE_KEY_GET_RESTORE_CREDENTIAL_RESPONSE");
                        // A missing restore response is not a parse failure. This exception is not
                        // a ParsingException, so it passes the fallback catch and reaches the
                        // caller through sneakyThrow.
                        if (responseJson == null) throw new MissingCredentialException("The device does not contain a restore credential.");
                        TypedCredential next = new TypedCredential("androidx.credentials.TYPE_RESTORE_CREDENTIAL", bundle);
                        // The JSONObject is built only to validate the response. An empty string
                        // or invalid JSON leads to IllegalArgumentException, which also bypasses
                        // the fallback.
                        if (responseJson.length() != 0) {
                            try {
                                new JSONObject(responseJson);
                                return next;
                            } catch (Exception ignored) {
                            }
                        }
                        throw new IllegalArgumentException("authenticationResponseJson must not be empty, and must be a valid JSON");
                    case "androidx.credentials.TYPE_PUBLIC_KEY_CREDENTIAL":
                        try {
                            String authenticationResponseJson = bundle.getString("androidx.credentials.BUNDLE_KEY_AUTHENTICATION_RESPONSE_JSON");
                            Objects.requireNonNull(authenticationResponseJson);
                            return new TypedCredential(authenticationResponseJson, 2, bundle);
                        } catch (Exception e) {
                            throw new ParsingException();
                        }
                    case "android.credentials.TYPE_PASSWORD_CREDENTIAL":
                        try {
                            String id = bundle.getString("androidx.credentials.BUNDLE_KEY_ID");
                            String password = bundle.getString("androidx.credentials.BUNDLE_KEY_PASSWORD");
                            // Both id and password must be present, or the branch falls back; only
                            // the password is passed to the credential with the bundle.
                            Objects.requireNonNull(id);
                            Objects.requireNonNull(password);
                            return new TypedCredential(password, 1, bundle);
                        } catch (Exception e2) {
                            throw new ParsingException();
                        }
                    default:
                        throw new ParsingException();
                }
            } catch (ParsingException e6) {
                // Every ParsingException from the switch lands here, and the raw type and bundle
                // are kept in a generic credential.
                return new GenericCredential(type, bundle);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rebuilds an object from bytes produced by Parcel.marshall. The result is cast to
     * ParcelableItem, so the creator must produce that type.
     */
    public static ParcelableItem unmarshall(byte[] array, Parcelable.Creator creator) {
        Require.checkNotNull(creator);
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(array, 0, array.length);
        // unmarshall leaves the position at the end of the data, so it is rewound to 0 before the
        // creator reads.
        parcel.setDataPosition(0);
        ParcelableItem item = (ParcelableItem) creator.createFromParcel(parcel);
        // The parcel is returned to the pool once the object is built; the parcel is no longer
        // used after this.
        parcel.recycle();
        return item;
    }

    /**
     * Reads and type-checks every field of the message until tag 0. The ProviderData is
     * constructed with no arguments, so none of the values read here are passed to it. Reading
     * still advances the reader and rejects wrong wire types.
     */
    public static ProviderData parseProviderData(ProtoReader reader) throws EOFException {
        while (true) {
            int tag = reader.readTag();
            if (tag != 0) {
                int fieldNum = tag >>> 3;
                int wireType = tag & 7;
                switch (fieldNum) {
                    case 1:
                        ProtoReader.checkWireType(fieldNum, 2, wireType);
                        reader.readString();
                        break;
                    case 2:
                        ProtoReader.checkWireType(fieldNum, 2, wireType);
                        reader.readString();
                        break;
                    case 3:
                        ProtoReader.checkWireType(fieldNum, 0, wireType);
                        reader.readVarint();
                        break;
                    case 4:
                        ProtoReader.checkWireType(fieldNum, 2, wireType);
                        reader.readBytes();
                        break;
                    case 5:
                    default:
                        reader.skipField(wireType);
                        break;
                    case 6:
                        ProtoReader.checkWireType(fieldNum, 2, wireType);
                        // Field 6 is a nested message, read with its own reader. Inside it, field
                        // 1 is read as bytes and every other field is skipped.
                        ProtoReader entriesReader = reader.readMessage();
                        while (true) {
                            int tagEntry = entriesReader.readTag();
                            if (tagEntry != 0) {
                                int fieldNumEntry = tagEntry >>> 3;
                                int wireTypeEntry = tagEntry & 7;
                                if (fieldNumEntry != 1) {
                                    entriesReader.skipField(wireTypeEntry);
                                } else {
                                    ProtoReader.checkWireType(fieldNumEntry, 2, wireTypeEntry);
                                    entriesReader.readBytes();
                                }
                            } else {
                                break;
                            }
                        }
                }
            } else {
                return new ProviderData();
            }
        }
    }

    /**
     * Reads one map record: field 1 is the integer key and field 2 is a nested entry message
     * parsed into a ServiceEntry. The pair is stored only once the outer message ends. This means
     * the key may come before or after the entry, and the last field 2 wins.
     */
    public static void readEntriesInto(ProtoReader reader, HashMap serviceMap) throws EOFException {
        int serviceId = 0;
        ServiceEntry service = null;
        while (true) {
            int tag = reader.readTag();
            if (tag != 0) {
                int fieldNum = tag >>> 3;
                int wireType = tag & 7;
                if (fieldNum != 1) {
                    if (fieldNum != 2) {
                        reader.skipField(wireType);
                    } else {
                        ProtoReader.checkWireType(fieldNum, 2, wireType);
                        // Each entry starts with empty lists and defaults. Repeated fields 3, 4,
                        // 5, 7 and 9 append to their lists in arrival order.
                        ProtoReader entryReader = reader.readMessage();
                        ArrayList params = new ArrayList();
                        ArrayList credentialTypes = new ArrayList();
                        ArrayList subTitles = new ArrayList();
                        ArrayList credentials = new ArrayList();
                        ArrayList details = new ArrayList();
                        String iconUrl = "";
                        int locationIndex = 0;
                        while (true) {
                            int tagInner = entryReader.readTag();
                            if (tagInner != 0) {
                                int fieldNumInner = tagInner >>> 3;
                                int wireTypeInner = tagInner & 7;
                                switch (fieldNumInner) {
                                    case 1:
                                        ProtoReader.checkWireType(fieldNumInner, 0, wireTypeInner);
                                        // The varint is narrowed to int, so values above
                                        // Integer.MAX_VALUE wrap.
                                        locationIndex = (int) entryReader.readVarint();
                                        break;
                                    case 2:
                                        ProtoReader.checkWireType(fieldNumInner, 2, wireTypeInner);
                                        iconUrl = entryReader.readString();
                                        break;
                                    case 3:
                                        ProtoReader.checkWireType(fieldNumInner, 2, wireTypeInner);
                                        ProtoReader paramReader = entryReader.readMessage();
                                        String name = "";
                                        long value = 0;
                                        while (true) {
                                            int tagParam = paramReader.readTag();
                                            if (tagParam != 0) {
                                                int fieldNumParam = tagParam >>> 3;
                                                int wireTypeParam = tagParam & 7;
                                                if (fieldNumParam != 1) {
                                                    if (fieldNumParam != 2) {
                                                        paramReader.skipField(wireTypeParam);
                                                    } else {
                                                        ProtoReader.checkWireType(fieldNumParam, 0, wireTypeParam);
                                                        value = paramReader.readVarint();
                                                    }
                                                } else {
                                                    ProtoReader.checkWireType(fieldNumParam, 2, wireTypeParam);
                                                    name = paramReader.readString();
                                                }
                                            } else {
                                                // A parameter is added only when its nested message
                                                // ends. A message without field 1 or 2 still adds a
                                                // pair with "" or 0.
                                                params.add(new NamedValue(name, value));
                                                break;
                                            }
                                        }
                                        break;
                                    case 4:
                                        ProtoReader.checkWireType(fieldNumInner, 2, wireTypeInner);
                                        ProtoReader credReader = entryReader.readMessage();
                                        credentialTypes.add(parseCredentialInfo(credReader));
                                        break;
                                    case 5:
                                        ProtoReader.checkWireType(fieldNumInner, 2, wireTypeInner);
                                        ProtoReader providerReader = entryReader.readMessage();
                                        subTitles.add(parseProviderData(providerReader));
                                        break;
                                    case 6:
                                        ProtoReader.checkWireType(fieldNumInner, 0, wireTypeInner);
                                        entryReader.readVarint();
                                        break;
                                    case 7:
                                        ProtoReader.checkWireType(fieldNumInner, 2, wireTypeInner);
                                        credentials.add(entryReader.readString());
                                        break;
                                    case 8:
                                        ProtoReader.checkWireType(fieldNumInner, 0, wireTypeInner);
                                        entryReader.readVarint();
                                        break;
                                    case 9:
                                        ProtoReader.checkWireType(fieldNumInner, 2, wireTypeInner);
                                        details.add(entryReader.readString());
                                        break;
                                    default:
                                        entryReader.skipField(wireTypeInner);
                                        break;
                                }
                            } else {
                                // Built when the entry message ends. A later field 2 replaces it
                                // rather than merging with it.
                                service = new ServiceEntry(locationIndex, iconUrl, params, credentials, details, credentialTypes, subTitles);
                                break;
                            }
                        }
                    }
                } else {
                    ProtoReader.checkWireType(fieldNum, 0, wireType);
                    serviceId = (int) reader.readVarint();
                }
            } else {
                // A record without any field 2 leaves the map unchanged. An existing key is
                // overwritten.
                if (service != null) {
                    serviceMap.put(serviceId, service);
                    return;
                }
                return;
            }
        }
    }

    /**
     * Scans only the first count elements and stops at the first null. For example, count 3 with
     * elements[1] == null reports index 1 and never looks at index 2.
     */
    public static void checkElementsNotNull(int count, Object[] elements) {
        for (int index = 0; index < count; index++) {
            if (elements[index] == null) {
                int length = String.valueOf(index).length();
                // The capacity is the digit count plus 9, the length of "at index ". For index 12
                // that is 11, which holds "at index 12" exactly.
                q0_2.g(Helpers.appendNumber(new StringBuilder(length + 9), "at index ", index));
                return;
            }
        }
    }

    /**
     * Returns the Window held by the view's root, or null. The lookup needs d0_2.a to be a
     * non-null class that the root view is an instance of, and d0_2.b to be a non-null field.
     */
    public static final Window findWindow(View view) {
        try {
            View rootView = view.getRootView();
            Class windowClass = (Class) d0_2.a.getValue();
            if (windowClass != null && windowClass.isInstance(rootView)) {
                Field windowField = (Field) d0_2.b.getValue();
                if (windowField != null) {
                    // The field is read reflectively from the root view. A reflection error such
                    // as IllegalAccessException leaves through sneakyThrow.
                    return (Window) windowField.get(rootView);
                }
            }
            return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Maps a single-bit type flag to its bit position
    public static int typeIndex(int type) {
        // For example, 16 is bit 4, so 4 is returned. Only powers of two from 1 to 512 are
        // accepted; a combined value such as 3 goes to the default case.
        switch (type) {
            case 1:
                return 0;
            case 2:
                return 1;
            case 4:
                return 2;
            case 8:
                return 3;
            case 16:
                return 4;
            case 32:
                return 5;
            case 64:
                return 6;
            case 128:
                return 7;
            case 256:
                return 8;
            case 512:
                return 9;
            default:
                // Any other value builds a message ending with the value and passes it to b_2.j;
                // if that call returns, 0 is returned.
                com.google.gson.internal.b_2.j(Helpers.withNumber(type,
                        "type needs to be >= FIRST and <= LAST, type="));
                return 0;
        }
    }

    // False for UTF-8 continuation bytes (0x80..0xBF)
    public static boolean isNotContinuationByte(byte value) {
        // Works on the signed byte: 0xBF is -65, so it gives false. 0xC0 is -64 and every ASCII
        // byte is non-negative, so both give true.
        return value > -65;
    }

    /**
     * On a matching key, the result is the empty context. Otherwise the element itself is
     * returned, since removing a different key leaves it as it was.
     */
    public static ExecutionContext minusKey(ContextElement element, ContextKey key) {
        return Intrinsics.areEqual(element.getKey(), key) ? EmptyExecutionContext.INSTANCE : element;
    }

    /**
     * Accepts only major.minor.patch with an optional "-suffix". For example, "2.10.3-beta" gives
     * major 2, minor 10, patch 3 and suffix "beta", and "2.10.3" gives suffix "". A null, blank or
     * non-matching string such as "1.2" gives null.
     */
    public static VersionInfo parseVersion(String version) {
        if (version != null && !StringChecks.isBlank(version)) {
            // The minor and patch groups are not optional, and matches() requires the whole string
            // to fit. Leading or trailing text, such as "v1.2.3", therefore fails.
            Matcher matcher = Pattern.compile("(\\d+)(?:\\.(\\d+))(?:\\.(\\d+))(?:-(.+))?").matcher(version);
            if (matcher.matches()) {
                String major = matcher.group(1);
                if (major != null) {
                    // A number part too large for int, such as 99999999999, makes parseInt throw
                    // NumberFormatException instead of returning null.
                    int majorNumber = Integer.parseInt(major);
                    String minor = matcher.group(2);
                    if (minor != null) {
                        int minorNumber = Integer.parseInt(minor);
                        String patch = matcher.group(3);
                        if (patch != null) {
                            int patchNumber = Integer.parseInt(patch);
                            String suffix = matcher.group(4) != null ? matcher.group(4) : "";
                            return new VersionInfo(Objects.requireNonNull(suffix), majorNumber, minorNumber, patchNumber);
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Copies the stream to its end in chunks of up to 1024 bytes and returns all of it. The stream
     * is left open. An empty stream gives an empty array.
     */
    public static byte[] readAllBytes(InputStream stream) throws IOException {
        try (ByteArrayOutputStream output = new ByteArrayOutputStream()) {
            byte[] chunk = new byte[1024];
            while (true) {
                int read = stream.read(chunk, 0, 1024);
                if (read == -1) {
                    return output.toByteArray();
                }
                output.write(chunk, 0, read);
            }
        }
    }

    // Reads the PCR from a transport stream packet; -9223372036854775807L means none was found
    public static long readPcr(ParsableBytes packet, int position, int pid) {
        // Needs at least five bytes: the four-byte packet header and the adaptation field length.
        packet.setPosition(position);
        if (packet.bytesLeft() < 5) {
            return -9223372036854775807L;
        }
        // The header holds the sync byte in bits 24-31, the transport error flag at 0x800000, the
        // 13-bit PID in bits 8-20, and the adaptation field control bit at 0x20.
        int header = packet.readInt();
        if ((0x800000 & header) != 0) {
            return -9223372036854775807L;
        }
        // For example, a header of 0x47010030 has PID 0x100 and the adaptation bit set, so it
        // passes when pid is 256.
        if ((0x1fff00 & header) >> 8 != pid) {
            return -9223372036854775807L;
        }
        // The adaptation field must be present and at least 7 bytes long, with the PCR flag (0x10)
        // set in its flags byte; each read advances the position.
        if ((header & 0x20) != 0 && packet.readUnsignedByte() >= 7 && packet.bytesLeft() >= 7 && (packet.readUnsignedByte() & 0x10) == 16) {
            byte[] pcrBytes = new byte[6];
            packet.readBytes(pcrBytes, 0, 6);
            // Builds the 33-bit PCR base: the first four bytes shifted up by one, plus the top bit
            // of the fifth. For example, bytes 00 00 00 01 80 give (1 << 1) | 1 = 3. The rest of
            // the sixth byte is not used.
            return (pcrBytes[0] & 0xffL) << 25 | (pcrBytes[1] & 0xffL) << 17 | (pcrBytes[2] & 0xffL) << 9 | (pcrBytes[3] & 0xffL) << 1
                    | (pcrBytes[4] & 0xffL) >> 7;
        }
        return -9223372036854775807L;
    }

    /**
     * Passes for 0 <= index < size. For example, index 5 with size 3 throws "index (5) must be
     * less than size (3)", and index -1 throws "index (-1) must not be negative".
     */
    public static void checkElementIndex(int index, int size) {
        if (index >= 0 && index < size) {
            return;
        }
        String message;
        if (index >= 0) {
            if (size < 0) {
                int capacity = String.valueOf(size).length() + 15;
                // The capacity 15 is the length of "negative size: ". This path is reached only
                // with a non-negative index and a negative size; if b_2.j returns, the method
                // returns without throwing.
                com.google.gson.internal.b_2.j(Helpers.appendNumber(new StringBuilder(capacity), "negative size: ", size));
                return;
            }
            message = LenientFormatter.format("%s (%s) must be less than size (%s)", "index", index, size);
        } else {
            message = LenientFormatter.format("%s (%s) must not be negative", "index", index);
        }
        throw new IndexOutOfBoundsException(message);
    }

    /**
     * Passes for 0 <= start <= end <= size. The message first blames start when it lies outside
     * [0, size], then end when it does. Otherwise the order is wrong: start 4, end 2, size 10
     * gives "end index (2) must not be less than start index (4)".
     */
    public static void checkPositionIndexes(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            throw new IndexOutOfBoundsException(start >= 0 && start <= size
                    ? end >= 0 && end <= size
                    ? LenientFormatter.format("end index (%s) must not be less than start index (%s)", Integer.valueOf(end),
                    Integer.valueOf(start)) : badPositionIndex("end index", end, size) : badPositionIndex("start index", start, size));
        }
    }

    /**
     * Returns the message for an out-of-range position. For example, ("end index", 12, 10) gives
     * "end index (12) must not be greater than size (10)". A negative size is passed to b_2.j
     * instead, and null is returned if that call returns.
     */
    public static String badPositionIndex(String description, int index, int size) {
        if (index < 0) {
            return LenientFormatter.format("%s (%s) must not be negative", description, index);
        }
        if (size >= 0) {
            return LenientFormatter.format("%s (%s) must not be greater than size (%s)", description, index, size);
        }
        int length = String.valueOf(size).length();
        com.google.gson.internal.b_2.j(Helpers.appendNumber(new StringBuilder(length + 15), "negative size: ", size));
        return null;
    }

    /**
     * A leading int of 0 marks null; any other value means the object follows and is read by the
     * creator.
     */
    public static Object readNullable(Parcel parcel, Parcelable.Creator creator) {
        if (parcel.readInt() != 0) {
            return creator.createFromParcel(parcel);
        }
        return null;
    }

    /**
     * The Packet is returned at once, while the callable runs later through a TaskRunnable on the
     * given executor. A null executor is rejected before anything is created.
     */
    public static Packet callTask(Executor executor, Callable callable) {
        Require.checkNotNullWithMessage("Executor must not be null", executor);
        Packet task = new Packet();
        executor.execute(new TaskRunnable(task, callable, 15, false));
        return task;
    }

    /**
     * Closes the resource at the end of a use block. With a cause, a close error is attached to
     * the cause as suppressed. Without a cause, the error propagates unchanged.
     */
    public static final void closeFinally(AutoCloseable closeable, Throwable cause) {
        try {
            if (closeable != null) {
                if (cause != null) {
                    try {
                        // Closing goes through Helpers.closeResource on this path, and only its
                        // failure is recorded on the cause.
                        Helpers.closeResource(closeable);
                        return;
                    } catch (Throwable closeError) {
                        ExceptionsKt.addSuppressed(cause, closeError);
                        return;
                    }
                }
                // The parameter's type is AutoCloseable, so any non-null value takes this branch
                // and close errors leave through sneakyThrow.
                if (closeable instanceof AutoCloseable) {
                    closeable.close();
                } else if (closeable instanceof ExecutorService) {
                    ExecutorService service = (ExecutorService) closeable;
                    if (service != ForkJoinPool.commonPool()) {
                        boolean terminated = service.isTerminated();
                        if (!terminated) {
                            service.shutdown();
                            boolean interrupted = false;
                            while (!terminated) {
                                try {
                                    terminated = service.awaitTermination(1L, TimeUnit.DAYS);
                                } catch (InterruptedException e) {
                                    if (!interrupted) {
                                        service.shutdownNow();
                                        interrupted = true;
                                    }
                                }
                            }
                            if (interrupted) {
                                Thread.currentThread().interrupt();
                            }
                        }
                    }
                } else if (closeable instanceof TypedArray) {
                    ((TypedArray) closeable).recycle();
                } else if (closeable instanceof MediaMetadataRetriever) {
                    ((MediaMetadataRetriever) closeable).release();
                } else {
                    if (!(closeable instanceof MediaDrm)) {
                        io.sentry.flutter.a_2.e();
                        return;
                    }
                    ((MediaDrm) closeable).release();
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public abstract void onTransition(WaiterNode transition, WaiterNode previousState);

    public abstract void onThreadChanged(WaiterNode scope, Thread thread);

    public abstract MediaFormat toMediaFormat(TrackFormat format);

    public abstract boolean canHandle(PendingFuture future, ListenerNode listener);

    public abstract boolean valuesEqual(PendingFuture future, Object value, Object compareTo);

    public abstract boolean compareNodes(PendingFuture future, WaiterNode a, WaiterNode b);

    public abstract String getCodecName();

    /**
     * Opens a decoder for the format under the given codec name; the checked exceptions reach the
     * caller.
     */
    public abstract CodecDecoder createDecoder(MediaFormat mediaFormat, String codecName) throws IOException, IllegalAccessException;

    /**
     * Before decoding, the sample's data must be non-null, positioned at 0, backed by an array,
     * and starting at array offset 0. A failed check is rejected by Checks.checkArgument before
     * decodeBuffer runs.
     */
    public MetadataList decodeSample(SampleBuffer sample)  {
        ByteBuffer sampleByte = (sample.data);
        Objects.requireNonNull(sampleByte);
        Checks.checkArgument(sampleByte.position() == 0 && sampleByte.hasArray() && sampleByte.arrayOffset() == 0);
        return decodeBuffer(sample, sampleByte);
    }

    public abstract MetadataList decodeBuffer(SampleBuffer sample, ByteBuffer inputBuffer);

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure turns the cast to T into a no-op, so the original throwable, checked or not, is
        // thrown as is. The RuntimeException return type lets callers write "throw
        // sneakyThrow(t)", so the compiler treats the call as ending the method.
        throw (T) thrown;
    }
}
