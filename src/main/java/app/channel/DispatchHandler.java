/*
 * Bundles many unrelated callbacks into one class. Each instance holds a kind code and a target
 * object, and both are final, so the kind chosen at construction fixes which branch every later
 * call takes. Methods with several branches switch on kind and cast target to the type that branch
 * expects. The others always cast target to one fixed type. The callbacks cover Flutter method
 * calls, task completion, success and failure listeners, player listener events, codec scoring,
 * sample-time conversion, renderer creation and an HTTP POST of a gzipped JSON log batch.
 */
package app.channel;

import android.content.Intent;
import android.location.Location;
import android.os.Handler;
import android.provider.Telephony;
import android.util.Log;

import analytics.EventTime;
import analytics.MetricsListener;

import async.CompletionListener;
import async.FailureListener;
import tasks.Task;
import async.SuccessListener;

import auth.AuthCallback;
import auth.AuthErrorType;
import auth.AuthException;

import bridge.EntryResult;
import bridge.ReplyHandler;
import bridge.SingleResult;

import callback.ResultCallback;

import codec.CodecInfo;
import codec.CodecUtil;
import codec.Constants;

import com.myhampi.app.MainActivity;

import consumer.ResultConsumer;

import encoders.EncodingException;

import encoding.JsonEncoder;

import errors.ErrorCodes;

import extractor.StreamMetadata;
import extractor.TimestampConverter;

import http.HttpResponse;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.sentry.s0;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ScheduledFuture;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import json.EncoderConfig;
import json.JsonValueWriter;

import location.LocationClient;

import locationservice.LocationUpdater;
import locationservice.ServiceStatusRequest;

import media.AudioAttributes;
import media.MediaMetadata;
import media.PlaybackException;
import media.PlaybackParameters;
import media.PlayerListener;
import media.TrackFormat;

import messaging.IntentHandler;
import messaging.PlaybackInfo;

import payload.LogBatch;
import payload.LogResponse;

import player.Lock;
import player.PlayerComponent;
import player.PlayerHolder;
import player.Renderer;
import player.RendererFactory;

import renderer.CustomRenderer;
import renderer.RendererConfig;

import settings.SettingsResponse;
import settings.SettingsStates;

import source.LoadEventInfo;
import source.TrackState;

import supply.InstanceProvider;

import support.CommonUtils;

import tasks.ListenerEvent;

import text.CueGroup;

import transport.HttpRequest;
import transport.TransportBackend;

// Serves many callback roles at once; kind selects which behaviour applies to target.
public final class DispatchHandler implements CompletionListener, TimestampConverter, MethodChannel.MethodCallHandler, InstanceProvider, ListenerEvent, FailureListener, SuccessListener, RendererFactory, Constants {
    /**
     * Branch selector read by onFailure, onSuccess, get, invoke and onComplete. It is never
     * checked against the type of target, so a mismatch only shows up as a ClassCastException when
     * a method runs.
     */
    public final int kind;
    /**
     * The object each branch acts on, cast to a type that depends on kind and method; for example,
     * kind 18 in onFailure treats it as a LocationClient.
     */
    public final Object target;

    /**
     * Load-error constructor: keeps only trackState and fixes kind at 14. The event time, load
     * info, exception and cancel flag are dropped. Kind 14 reaches the default branch of invoke,
     * which copies trackState.dataType into the listener's ioErrorType.
     */
    public DispatchHandler(EventTime eventTime, LoadEventInfo loadEventInfo, TrackState trackState, IOException error, boolean wasCanceled) {
        this.kind = 14;
        this.target = trackState;
    }

    /**
     * Kind 18 reports a failed last-known-location lookup to the LocationClient as error code 2.
     * Every other kind treats target as an AuthCallback and hands it an AUTHORIZE_FAILURE
     * AuthException that carries only the exception's message, with null as the third argument.
     */
    @Override
    public void onFailure(Exception exc) {
        switch (this.kind) {
            case 18:
                LocationClient locationClient = (LocationClient) this.target;
                Log.e("Geolocator", "Error trying to get last the last known GPS location");
                locationClient.onError(2);
                break;
            default:
                AuthCallback authCallback = (AuthCallback) this.target;
                CommonUtils.deliverError(authCallback, new AuthException(AuthErrorType.AUTHORIZE_FAILURE, exc.getMessage(), null));
                break;
        }
    }

    /**
     * Returns 1 when the codec's MIME type equals the format's sample MIME type or its alternative
     * and the codec reports support for the format with the false flag, else 0. For example, a
     * codec of an unrelated MIME type scores 0 without supportsFormat being called.
     */
    @Override
    public int score(Object obj) {
        TrackFormat format = (TrackFormat) this.target;
        CodecInfo codecInfo = (CodecInfo) obj;
        String mimeType = codecInfo.mimeType;
        if (!mimeType.equals(format.sampleMimeType)) {
            if (!mimeType.equals(CodecUtil.alternativeMimeType(format))) {
                return 0;
            }
        }
        return codecInfo.supportsFormat(format, false) ? 1 : 0;
    }

    /**
     * Kinds 0 and 3 pass the result on to a callback or consumer. Kind 16 ignores the result and
     * starts location updates with the updater's own stored request. Any other kind casts the
     * result to Location for a LocationClient, so a non-Location result there throws
     * ClassCastException.
     */
    @Override
    public void onSuccess(Object obj) {
        switch (this.kind) {
            case 0:
                ((ResultCallback) this.target).invoke(obj);
                break;
            case 3:
                ((ResultConsumer) this.target).invoke(obj);
                break;
            case 16:
                LocationUpdater locationUpdater = (LocationUpdater) this.target;
                locationUpdater.startUpdates(locationUpdater.request);
                break;
            default:
                ((LocationClient) this.target).deliverLocation((Location) obj);
                break;
        }
    }

    /**
     * Maps microseconds to a sample index: sampleRate times timeUs divided by 1000000, passed to
     * constrain with bounds 0 and totalSamples - 1. Example: 44100 Hz at 500000 µs gives 22050.
     * Multiplying before dividing keeps precision, and the long product overflows only past about
     * 2·10^14 µs at 44100 Hz.
     */
    @Override
    public long convert(long timeUs) {
        StreamMetadata metadata = (StreamMetadata) this.target;
        return tasks.Constants.constrain((metadata.sampleRate * timeUs) / 1000000, 0L, metadata.totalSamples - 1);
    }

    /**
     * POSTs the request's log batch as gzip-compressed JSON and returns an HttpResponse holding
     * the status code, an optional redirect URL and the server's requested wait before the next
     * request. Connection and encoding failures while writing return 500 or 400 instead of
     * throwing. Exceptions from openConnection or getResponseCode still propagate as IOException.
     */
    public HttpResponse sendRequest(HttpRequest request) throws IOException {
        TransportBackend backend = (TransportBackend) this.target;
        URL url = request.url;
        String tag = CommonUtils.logTag("CctTransportBackend");
        if (Log.isLoggable(tag, Log.INFO)) {
            Log.i(tag, String.format("Making request to: %s", url));
        }
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // The connect timeout is fixed at 30000 ms, while the read timeout comes from the backend.
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(backend.readTimeout);
        connection.setDoOutput(true);
        // Redirects are not followed here, so the 301, 302 and 307 branch below can hand the
        // Location URL back to the caller.
        connection.setInstanceFollowRedirects(false);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("User-Agent", "datatransport/3.1.9 android/");
        // The body is written through a GZIPOutputStream, so this header must stay gzip to match.
        // Accept-Encoding lets the server gzip its reply, which is unpacked when reading below.
        connection.setRequestProperty("Content-Encoding", "gzip");
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("Accept-Encoding", "gzip");
        String apiKey = request.apiKey;
        // The API key header is sent only when the request carries a key.
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }
        // Leaving this block closes the gzip stream, writing its trailer, and then the
        // connection's output stream. Both must be done before getResponseCode reads the reply.
        try (OutputStream outputStream = connection.getOutputStream();
             OutputStream stream = new GZIPOutputStream(outputStream)) {
            JsonEncoder encoder = backend.encoder;
            LogBatch body = request.body;
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(stream));
            EncoderConfig config = encoder.config;
            // The JSON writer is built from the encoder's config on each call, using its object
            // encoders, value encoders, fallback encoder and null-skipping flag.
            JsonValueWriter valueWriter = new JsonValueWriter(writer, config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNullValues);
            valueWriter.add(body);
            valueWriter.finish();
            // Pushes buffered JSON into the gzip stream before the resources close. The
            // BufferedWriter itself is never closed, so without this flush its pending text would
            // be lost.
            valueWriter.jsonWriter.flush();
        } catch (ConnectException | UnknownHostException e) {
            CommonUtils.logError("CctTransportBackend", "Couldn't open connection, returning with 500", e);
            return new HttpResponse(HttpURLConnection.HTTP_INTERNAL_ERROR, null, 0L);
        } catch (EncodingException | IOException e) {
            CommonUtils.logError("CctTransportBackend", "Couldn't encode request, returning with 400", e);
            return new HttpResponse(HttpURLConnection.HTTP_BAD_REQUEST, null, 0L);
        }
        // Reads the status of the request written above; an IOException here is not caught and
        // reaches the caller.
        int responseCode = connection.getResponseCode();
        String statusTag = CommonUtils.logTag("CctTransportBackend");
        if (Log.isLoggable(statusTag, Log.INFO)) {
            Log.i(statusTag, String.format("Status Code: %d", responseCode));
        }
        CommonUtils.logDebug("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"));
        CommonUtils.logDebug("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"));
        // For 301, 302 and 307, returns the Location header as the redirect URL with a wait of 0.
        if (responseCode == HttpURLConnection.HTTP_MOVED_TEMP || responseCode == HttpURLConnection.HTTP_MOVED_PERM || responseCode == 307) {
            String redirectUrl = connection.getHeaderField("Location");
            return new HttpResponse(responseCode, new URL(redirectUrl), 0L);
        }
        // Any other non-200 status returns without reading the body, with a wait of 0.
        if (responseCode != HttpURLConnection.HTTP_OK) {
            return new HttpResponse(responseCode, null, 0L);
        }
        // The body is gunzipped only when the response's Content-Encoding is exactly gzip;
        // otherwise it is read as is.
        try (InputStream inputStream = connection.getInputStream();
             InputStream stream = "gzip".equals(connection.getHeaderField("Content-Encoding"))
                     ? new GZIPInputStream(inputStream)
                     : inputStream) {
            // Only nextRequestWaitMillis is taken from the parsed LogResponse.
            long nextRequestWaitMillis = LogResponse.parse(new BufferedReader(new InputStreamReader(stream))).nextRequestWaitMillis;
            return new HttpResponse(responseCode, null, nextRequestWaitMillis);
        }
    }

    /**
     * Kind 4 returns target as a PlayerComponent. Every other kind casts it to DispatchHandler, so
     * those kinds must be built with another DispatchHandler as target.
     */
    @Override
    public Object get() {
        switch (this.kind) {
            case 4:
                return (PlayerComponent) this.target;
            default:
                return (DispatchHandler) this.target;
        }
    }

    /**
     * Applies one event to the listener passed as obj. Kinds 6 to 11 call the matching
     * PlayerListener method with target's data, and kind 9 reads the parameters from the holder's
     * current state. Kinds 12 and 13 update a MetricsListener. Any other kind, including 14 from
     * the load-error constructor, sets ioErrorType.
     */
    @Override
    public void invoke(Object obj) {
        switch (this.kind) {
            case 6:
                PlaybackParameters playbackParameters = (PlaybackParameters) this.target;
                ((PlayerListener) obj).onPlaybackParametersChanged(playbackParameters);
                break;
            case 7:
                AudioAttributes audioAttributes = (AudioAttributes) this.target;
                ((PlayerListener) obj).onAudioAttributesChanged(audioAttributes);
                break;
            case 8:
                CueGroup cueGroup = (CueGroup) this.target;
                ((PlayerListener) obj).onCueGroup(cueGroup);
                break;
            case 9:
                PlayerHolder playerHolder = (PlayerHolder) this.target;
                ((PlayerListener) obj).onPlaybackParametersChanged(playerHolder.state.playbackParameters);
                break;
            case 10:
                MediaMetadata mediaMetadata = (MediaMetadata) this.target;
                ((PlayerListener) obj).onMediaMetadataChanged(mediaMetadata);
                break;
            case 11:
                List list = (List) this.target;
                ((PlayerListener) obj).onCues(list);
                break;
            case 12:
                Lock lock = (Lock) this.target;
                MetricsListener metricsListener = (MetricsListener) obj;
                // Counts are added, not assigned, so each call grows the listener's running
                // totals. For example, totals of 5 dropped and 100 played plus a lock with 2 and
                // 30 give 7 and 130.
                metricsListener.droppedFrames += lock.droppedCount;
                metricsListener.playedFrames += lock.renderedCount;
                break;
            case 13:
                PlaybackException playbackException = (PlaybackException) this.target;
                ((MetricsListener) obj).pendingError = playbackException;
                break;
            default:
                TrackState trackState = (TrackState) this.target;
                MetricsListener loadListener = (MetricsListener) obj;
                loadListener.ioErrorType = trackState.dataType;
                break;
        }
    }

    /**
     * Handles only the method name defaultPackage; every other name gets notImplemented.
     */
    @Override
    public void onMethodCall(MethodCall methodCall, MethodChannel.Result result) {
        MainActivity mainActivity = (MainActivity) this.target;
        String defaultPackage = null;
        String method = methodCall.method;
        // Reports the package of the default SMS app, or null when it can't be read.
        if (method.equals("defaultPackage")) {
            // getClass() throws NullPointerException when target is null, so a missing activity
            // fails here before the lookup.
            mainActivity.getClass();
            // Any exception from the lookup is swallowed and leaves defaultPackage null, so
            // Flutter receives success(null) instead of an error.
            try {
                defaultPackage = Telephony.Sms.getDefaultSmsPackage(mainActivity);
            } catch (Exception ignored) {
            }
            result.success(defaultPackage);
        } else {
            result.notImplemented();
        }
    }

    /**
     * Takes the renderers built for the config's context and returns a copy one slot longer, with
     * a CustomRenderer for the same config in the last slot. For example, four default renderers
     * give five, with the custom one at index 4.
     */
    @Override
    public Renderer[] createRenderers(Handler handler, PlayerHolder video, PlayerHolder audio, PlayerHolder text, PlayerHolder metadata) {
        RendererConfig rendererConfig = (RendererConfig) this.target;
        Renderer[] defaultRenderers = new s0(rendererConfig.context).v(handler, video, audio, text, metadata);
        Renderer[] renderers = Arrays.copyOf(defaultRenderers, defaultRenderers.length + 1);
        renderers[defaultRenderers.length] = new CustomRenderer(rendererConfig);
        return renderers;
    }

    /**
     * Each case returns, so one action runs per completion, and target's type depends on kind.
     */
    @Override
    public void onComplete(Task task) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            // Kind 15 answers a service-status request. A failed task or a null result sends error
            // code 3. Otherwise the reply is true when either GPS or network is usable, and null
            // states count as neither.
            case 15:
                {
                    MethodChannel.Result result = ((ServiceStatusRequest) target).result;
                    if (!task.isSuccessful()) {
                        result.error(ErrorCodes.codeOf(3), ErrorCodes.messageOf(3), null);
                    } else {
                        SettingsResponse response = (SettingsResponse) task.getResult();
                        if (response != null) {
                            SettingsStates states = response.result.states;
                            boolean gpsUsable = states != null && states.gpsUsable;
                            boolean networkUsable = states != null && states.networkUsable;
                            result.success(gpsUsable || networkUsable);
                        } else {
                            result.error(ErrorCodes.codeOf(3), ErrorCodes.messageOf(3), null);
                        }
                    }
                    return;
                }
            // Kind 19 replies on success with null placed at the front of handler.values, and
            // every operation takes the same path. On failure the task's exception goes to
            // handler.fail.
            case 19:
                {
                    ReplyHandler handler = (ReplyHandler) target;
                    if (task.isSuccessful()) {
                        switch (handler.operation) {
                            case 0:
                                {
                                    ArrayList values = handler.values;
                                    // Inserting at index 0 shifts existing entries right. values
                                    // is changed in place, so the sent list is the handler's own
                                    // list with one extra leading element.
                                    values.add(0, null);
                                    handler.reply.send(values);
                                    break;
                                }
                            case 1:
                                {
                                    ArrayList values = handler.values;
                                    values.add(0, null);
                                    handler.reply.send(values);
                                    break;
                                }
                            default:
                                {
                                    ArrayList values = handler.values;
                                    values.add(0, null);
                                    handler.reply.send(values);
                                    break;
                                }
                        }
                    } else {
                        handler.fail(task.getException());
                    }
                    return;
                }
            // Kind 20 places the task result at index 0 of handler.values before sending.
            // Operation 3 expects a SingleResult, operation 4 a List, and any other operation an
            // EntryResult; a result of the wrong type throws ClassCastException.
            case 20:
                {
                    ReplyHandler handler = (ReplyHandler) target;
                    if (task.isSuccessful()) {
                        Object value = task.getResult();
                        switch (handler.operation) {
                            case 3:
                                {
                                    SingleResult single = (SingleResult) value;
                                    ArrayList values = handler.values;
                                    values.add(0, single);
                                    handler.reply.send(values);
                                    break;
                                }
                            case 4:
                                {
                                    List list = (List) value;
                                    ArrayList values = handler.values;
                                    values.add(0, list);
                                    handler.reply.send(values);
                                    break;
                                }
                            default:
                                {
                                    EntryResult entry = (EntryResult) value;
                                    ArrayList values = handler.values;
                                    values.add(0, entry);
                                    handler.reply.send(values);
                                    break;
                                }
                        }
                    } else {
                        handler.fail(task.getException());
                    }
                    return;
                }
            // Kind 24 ignores the task and passes target, as an Intent, to IntentHandler.
            case 24:
                IntentHandler.handle((Intent) target);
                return;
            // Kind 25 ignores the task and completes the playback info's completion with null.
            case 25:
                ((PlaybackInfo) target).completion.complete(null);
                return;
            // Any other kind cancels a ScheduledFuture with cancel(false), which stops it if it
            // has not started but lets a running execution finish.
            default:
                {
                    ((ScheduledFuture) target).cancel(false);
                    return;
                }
        }
    }

    /**
     * The event time is ignored; only kind and target are kept.
     */
    public DispatchHandler(EventTime eventTime, Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Callers pick kind to match the type that each method will cast target to.
     */
    public DispatchHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
