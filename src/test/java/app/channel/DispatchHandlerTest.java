package app.channel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import analytics.EventTime;
import analytics.MetricsListener;
import android.content.Intent;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import auth.*;
import bridge.*;
import codec.CodecInfo;
import extractor.StreamMetadata;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.a_2;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.*;
import java.util.concurrent.*;
import location.LocationClient;
import locationservice.*;
import media.*;
import messaging.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import player.*;
import renderer.RendererConfig;
import settings.*;
import source.*;
import tasks.Packet;
import text.CueGroup;

@RunWith(RobolectricTestRunner.class)
public class DispatchHandlerTest {

    @Test
    public void onFailureTellsTheLocationClientOrTheAuthCallback() {
        LocationClient client = new LocationClient();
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
        DispatchHandler handler = new DispatchHandler(1, new TrackFormat("audio/eac3-joc", 6));
        assertEquals(1, handler.score(new CodecInfo("audio/eac3-joc", 8, false)));
        assertEquals(1, handler.score(new CodecInfo("audio/eac3", 8, false)));
        assertEquals(0, handler.score(new CodecInfo("audio/eac3", 2, false)));
        assertEquals(0, handler.score(new CodecInfo("audio/ac3", 8, false)));
    }

    @Test
    public void convertGivesTheSampleIndexClampedToTheStream() {
        assertEquals(22050, new DispatchHandler(1, new StreamMetadata(44100, 100000)).convert(500000));
        DispatchHandler shortStream = new DispatchHandler(1, new StreamMetadata(44100, 1000));
        assertEquals(999, shortStream.convert(500000));
        assertEquals(0, shortStream.convert(-10));
    }

    @Test
    public void getGivesThePlayerComponentOrTheTargetHandler() {
        PlayerComponent component = new PlayerComponent();
        DispatchHandler inner = new DispatchHandler(1, "inner");
        assertSame(component, new DispatchHandler(4, component).get());
        assertSame(inner, new DispatchHandler(5, inner).get());
    }

    @Test
    public void invokePassesPlayerEventsAndUpdatesMetrics() {
        List<Object> events = new ArrayList<>();
        PlayerListener listener = recorder(PlayerListener.class, events);
        PlayerHolder holder = new PlayerHolder();
        holder.state.playbackParameters = new PlaybackParameters();
        Object[] targets = {new PlaybackParameters(), new AudioAttributes(), new CueGroup(), holder, new MediaMetadata(), List.of("cue")};
        for (int kind = 6; kind <= 11; kind++) {
            new DispatchHandler(kind, targets[kind - 6]).invoke(listener);
        }
        targets[3] = holder.state.playbackParameters;
        assertEquals(Arrays.stream(targets).map(t -> "[" + t + "]").toList(), events);

        MetricsListener metrics = new MetricsListener() {
            public void onEvent(EventTime eventTime, int eventId, int kind) {}
        };
        player.Lock counters = new player.Lock();
        counters.droppedCount = 2;
        counters.renderedCount = 30;
        new DispatchHandler(12, counters).invoke(metrics);
        new DispatchHandler(new EventTime(0), counters, 12).invoke(metrics);
        assertEquals(4, metrics.droppedFrames);
        assertEquals(60, metrics.playedFrames);
        PlaybackException error = new PlaybackException("decoder");
        new DispatchHandler(13, error).invoke(metrics);
        assertSame(error, metrics.pendingError);
        new DispatchHandler(new EventTime(0), new LoadEventInfo(), new TrackState(4), new IOException(), false).invoke(metrics);
        assertEquals(4, metrics.ioErrorType);
    }

    @Test
    public void createRenderersAppendsTheCustomRendererToTheDefaultSet() {
        RendererConfig config = new RendererConfig(RuntimeEnvironment.getApplication());
        PlayerHolder video = new PlayerHolder();
        Renderer[] renderers = new DispatchHandler(1, config).createRenderers(new Handler(Looper.getMainLooper()), video,
                new PlayerHolder(), new PlayerHolder(), new PlayerHolder());
        assertArrayEquals(new int[] {2, 1, 3, 5, 10000}, Arrays.stream(renderers).mapToInt(r -> r.trackType).toArray());
        assertSame(video, renderers[0].output);
        assertSame(config, renderers[4].output);
    }

    @Test
    public void onCompleteAnswersLocationServiceStatus() {
        List<Object> answers = new ArrayList<>();
        DispatchHandler handler = new DispatchHandler(15, new ServiceStatusRequest(new a_2(recorder(MethodChannel.Result.class, answers))));
        handler.onComplete(done(new SettingsResponse(new SettingsStates(false, true))));
        handler.onComplete(done(new SettingsResponse(null)));
        handler.onComplete(failed(new IllegalStateException("settings")));
        handler.onComplete(done(null));
        String disabled = "[LOCATION_SERVICES_DISABLED, Location services are disabled., null]";
        assertEquals(List.of("[true]", "[false]", disabled, disabled), answers);
    }

    @Test
    public void onCompleteRepliesResultsAndValuesOrFails() {
        List<Object> sent = new ArrayList<>();
        SingleResult single = new SingleResult();
        EntryResult entry = new EntryResult();
        new DispatchHandler(19, replyHandler(1, sent)).onComplete(done("ignored"));
        new DispatchHandler(20, replyHandler(3, sent)).onComplete(done(single));
        new DispatchHandler(20, replyHandler(4, sent)).onComplete(done(List.of("a")));
        new DispatchHandler(20, replyHandler(0, sent)).onComplete(done(entry));
        new DispatchHandler(19, replyHandler(0, sent)).onComplete(failed(new IllegalStateException("gone")));
        new DispatchHandler(20, replyHandler(3, sent)).onComplete(failed(new IOException("io")));
        assertEquals(List.of(Arrays.asList(null, "v"), List.of(single, "v"), List.of(List.of("a"), "v"), List.of(entry, "v"),
                Arrays.asList("IllegalStateException", "gone", null), Arrays.asList("IOException", "io", null)), sent);
    }

    @Test
    public void onCompleteHandsOnTheIntentCompletesPlaybackOrCancelsTheFuture() {
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE");
        new DispatchHandler(24, intent).onComplete(done(null));
        assertTrue(IntentHandler.handled.contains(intent));
        PlaybackInfo playback = new PlaybackInfo();
        new DispatchHandler(25, playback).onComplete(done(null));
        assertTrue(playback.completion.isDone());
        ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
        ScheduledFuture<?> future = scheduler.schedule(() -> {}, 1, TimeUnit.HOURS);
        new DispatchHandler(26, future).onComplete(done(null));
        scheduler.shutdownNow();
        assertTrue(future.isCancelled());
    }

    private static <T> T recorder(Class<T> type, List<Object> calls) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> calls.add(Arrays.toString(args))));
    }

    private static ReplyHandler replyHandler(int operation, List<Object> sent) {
        return new ReplyHandler(operation, new ArrayList<>(List.of("v")), sent::add);
    }

    private static Packet done(Object result) {
        Packet task = new Packet();
        task.setResult(result);
        return task;
    }

    private static Packet failed(Exception e) {
        Packet task = new Packet();
        task.setException(e);
        return task;
    }
}
