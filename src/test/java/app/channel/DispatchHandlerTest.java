/*
 * Exercises DispatchHandler, which is built from an integer kind and a target object, and whose
 * methods each act according to that kind. The methods cover failure and success callbacks, codec
 * scoring, time-to-sample conversion, a getter, player and metrics events, renderer creation and
 * task completion. Each test builds handlers directly, calls one method and then asserts what the
 * target received or what it now holds. recorder logs the arguments of calls made on an interface,
 * and reply wraps a ReplyHandler for the task-completion kinds.
 */
package app.channel;

import static app.util.SharedUtils.completedTask;
import static app.util.SharedUtils.failedTask;
import static org.junit.Assert.*;

import analytics.*;
import android.content.Intent;
import android.location.Location;
import auth.*;
import bridge.*;
import codec.CodecInfo;
import extractor.StreamMetadata;
import io.flutter.plugin.common.*;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.*;
import java.util.concurrent.ScheduledFuture;
import location.LocationClient;
import locationservice.*;
import media.*;
import messaging.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import player.*;
import renderer.RendererConfig;
import settings.*;
import source.TrackState;
import tasks.Packet;
import text.CueGroup;

@RunWith(RobolectricTestRunner.class)
public class DispatchHandlerTest {

    @Test
    public void onFailureTellsTheLocationClientOrTheAuthCallback() {
        LocationClient client = new LocationClient();
        // Kind 18 reports the failure to the LocationClient as error code 2. Kind 2 instead wraps
        // it in an AuthException of type AUTHORIZE_FAILURE that keeps the original message.
        new DispatchHandler(18, client).onFailure(new IOException("no fix"));
        assertEquals(Integer.valueOf(2), client.errorCode);
        AuthException[] delivered = new AuthException[1];
        new DispatchHandler(2, (AuthCallback) e -> delivered[0] = e).onFailure(new IOException("denied"));
        assertEquals(AuthErrorType.AUTHORIZE_FAILURE, delivered[0].type);
        assertEquals("denied", delivered[0].getMessage());
    }

    @Test
    public void onSuccessGoesToTheKindsTarget() {
        List<Object> got = new ArrayList<>();
        // Kinds 0 and 3 pass the success value to their callback or consumer, in call order. Kind
        // 16 ignores the value and sets the updater's active request from its own stored request.
        // Kind 17 stores the very Location object it is given.
        new DispatchHandler(0, (callback.ResultCallback) got::add).onSuccess("callback");
        new DispatchHandler(3, (consumer.ResultConsumer) got::add).onSuccess("consumer");
        assertEquals(List.of("callback", "consumer"), got);
        LocationUpdater updater = new LocationUpdater("request");
        new DispatchHandler(16, updater).onSuccess("ignored");
        assertEquals("request", updater.activeRequest);
        LocationClient client = new LocationClient();
        Location location = new Location("gps");
        new DispatchHandler(17, client).onSuccess(location);
        assertSame(location, client.lastLocation);
    }

    @Test
    public void scoreIsOneForTheFormatsMimeOrItsAlternativeWhenSupported() {
        // The codec built with the format's own MIME or with audio/eac3 scores 1 when its second
        // argument is 8. The eac3 codec built with 2 scores 0, and audio/ac3 scores 0 even with 8.
        DispatchHandler handler = new DispatchHandler(1, new TrackFormat("audio/eac3-joc", 6));
        assertEquals(1, handler.score(new CodecInfo("audio/eac3-joc", 8, false)));
        assertEquals(1, handler.score(new CodecInfo("audio/eac3", 8, false)));
        assertEquals(0, handler.score(new CodecInfo("audio/eac3", 2, false)));
        assertEquals(0, handler.score(new CodecInfo("audio/ac3", 8, false)));
    }

    @Test
    public void convertGivesTheSampleIndexClampedToTheStream() {
        // 500000 times 44100 divided by one million gives 22050. For the 1000-sample stream the
        // same input is clamped to the last index, 999, and a negative input is clamped to 0.
        assertEquals(22050, new DispatchHandler(1, new StreamMetadata(44100, 100000)).convert(500000));
        DispatchHandler shortStream = new DispatchHandler(1, new StreamMetadata(44100, 1000));
        assertEquals(999, shortStream.convert(500000));
        assertEquals(0, shortStream.convert(-10));
    }

    @Test
    public void getGivesThePlayerComponentOrTheTargetHandler() {
        PlayerComponent component = new PlayerComponent();
        DispatchHandler inner = new DispatchHandler(1, "inner");
        // Kind 4 returns its PlayerComponent target, and kind 5 returns the DispatchHandler it
        // wraps.
        assertSame(component, new DispatchHandler(4, component).get());
        assertSame(inner, new DispatchHandler(5, inner).get());
    }

    @Test
    public void invokePassesPlayerEventsAndUpdatesMetrics() {
        List<Object> events = new ArrayList<>();
        PlayerHolder holder = new PlayerHolder();
        holder.state.playbackParameters = new PlaybackParameters();
        Object[] targets = {new PlaybackParameters(), new AudioAttributes(), new CueGroup(), holder, new MediaMetadata(), List.of("cue")};
        // Kinds 6 to 11 each pass their target to one PlayerListener call. The recorder stores
        // each call's arguments as a bracketed string, so events gets one entry per kind, in
        // order.
        for (int kind = 6; kind <= 11; kind++) {
            new DispatchHandler(kind, targets[kind - 6]).invoke(recorder(PlayerListener.class, events));
        }
        // Kind 9 passes the holder's current playback parameters rather than the holder itself, so
        // the expected entry for that slot is replaced.
        targets[3] = holder.state.playbackParameters;
        assertEquals(Arrays.stream(targets).map(t -> "[" + t + "]").toList(), events);

        MetricsListener metrics = new MetricsListener() { public void onEvent(EventTime time, int eventId, int kind) {} };
        Lock counters = new Lock();
        counters.droppedCount = 2;
        counters.renderedCount = 30;
        metrics.droppedFrames = 1;
        // Kind 12 adds the lock's dropped count to the listener's (1 + 2 = 3) and sets played
        // frames to the rendered count, 30.
        new DispatchHandler(12, counters).invoke(metrics);
        assertEquals(3, metrics.droppedFrames);
        assertEquals(30, metrics.playedFrames);
        PlaybackException error = new PlaybackException("decoder");
        // Kind 13 stores the error as pending on the listener, and kind 14 copies the track
        // state's value 4 into ioErrorType.
        new DispatchHandler(13, error).invoke(metrics);
        assertSame(error, metrics.pendingError);
        new DispatchHandler(14, new TrackState(4)).invoke(metrics);
        assertEquals(4, metrics.ioErrorType);
    }

    @Test
    public void createRenderersAppendsTheCustomRendererToTheDefaultSet() {
        RendererConfig config = new RendererConfig(RuntimeEnvironment.getApplication());
        Renderer[] renderers = new DispatchHandler(1, config).createRenderers(null, new PlayerHolder(), new PlayerHolder(), new PlayerHolder(), new PlayerHolder());
        // Kind 1 with a RendererConfig gives default renderers of track types 2, 1, 3 and 5,
        // followed by a custom renderer of type 10000 whose output is the config.
        assertArrayEquals(new int[] {2, 1, 3, 5, 10000}, Arrays.stream(renderers).mapToInt(r -> r.trackType).toArray());
        assertSame(config, renderers[4].output);
    }

    @Test
    public void onCompleteAnswersServiceStatusRepliesHandsOnTheIntentCompletesPlaybackOrCancels() {
        // empty completes with a null result and failedTask fails with an IOException; both are
        // reused by the kinds below.
        Packet empty = completedTask(null), failedTask = failedTask(new IOException("gone"));
        List<Object> answers = new ArrayList<>();
        DispatchHandler handler = new DispatchHandler(15, new ServiceStatusRequest(recorder(MethodChannel.Result.class, answers)));
        // Kind 15 answers true for a response whose settings states are (false, true). It answers
        // the LOCATION_SERVICES_DISABLED error both for a failed task and for a null result.
        handler.onComplete(completedTask(new SettingsResponse(new SettingsStates(false, true))));
        handler.onComplete(failedTask);
        handler.onComplete(empty);
        String disabled = "[LOCATION_SERVICES_DISABLED, Location services are disabled., null]";
        assertEquals(List.of("[true]", disabled, disabled), answers);

        List<Object> sent = new ArrayList<>();
        SingleResult single = new SingleResult();
        EntryResult entry = new EntryResult();
        // Kinds 19 and 20 send a pair of the task's result and the stored value v, whatever the
        // operation number here. On failure, both send the exception's simple class name, its
        // message and null.
        reply(19, 1, empty, sent);
        reply(20, 3, completedTask(single), sent);
        reply(20, 4, completedTask(List.of("a")), sent);
        reply(20, 0, completedTask(entry), sent);
        reply(19, 0, failedTask, sent);
        reply(20, 3, failedTask, sent);
        List<Object> failure = Arrays.asList("IOException", "gone", null);
        assertEquals(List.of(Arrays.asList(null, "v"), List.of(single, "v"), List.of(List.of("a"), "v"), List.of(entry, "v"), failure, failure), sent);

        Intent intent = new Intent();
        // Kind 24 hands the intent to IntentHandler, and kind 25 completes the playback's
        // completion future.
        new DispatchHandler(24, intent).onComplete(empty);
        assertTrue(IntentHandler.handled.contains(intent));
        PlaybackInfo playback = new PlaybackInfo();
        new DispatchHandler(25, playback).onComplete(empty);
        assertTrue(playback.completion.isDone());
        List<Object> calls = new ArrayList<>();
        // The only ScheduledFuture method with a single boolean parameter is cancel, so kind 26
        // cancels the future with false.
        new DispatchHandler(26, recorder(ScheduledFuture.class, calls)).onComplete(empty);
        assertEquals(List.of("[false]"), calls);
    }

    /**
     * Builds a proxy that appends Arrays.toString of each call's arguments to calls and returns
     * add's boolean. A call with no arguments is recorded as the string null.
     */
    private static <T> T recorder(Class<T> type, List<Object> calls) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> calls.add(Arrays.toString(args))));
    }

    /**
     * Wraps a ReplyHandler for the operation, with v as its stored value and sent::add as its
     * sink, then completes the handler with the task.
     */
    private static void reply(int kind, int operation, Packet task, List<Object> sent) {
        new DispatchHandler(kind, new ReplyHandler(operation, new ArrayList<>(List.of("v")), sent::add)).onComplete(task);
    }
}
