package app.tasks;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.AudioRecord;
import android.media.MediaFormat;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.session.u_2;
import android.text.TextPaint;
import android.widget.FrameLayout;
import app.channel.Completer;
import app.command.Command;
import app.concurrent.CompletionSource;
import app.context.ContextHolder;
import app.error.Failure;
import app.errors.Error;
import app.handler.ResultHandler;
import app.listener.Listener;
import app.media.*;
import app.player.*;
import app.playlist.Track;
import app.provider.Provider;
import app.provider.Queue;
import app.recorder.*;
import firebaseapp.Registry;
import app.request.*;
import app.result.Result;
import app.session.SessionHolder;
import app.source.*;
import app.text.FontRenderer;
import app.timeline.*;
import app.tracker.RequestGroup;
import app.video.*;
import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService;
import io.sentry.s0;
import java.lang.ref.WeakReference;
import java.util.*;
import java.util.concurrent.CountDownLatch;
import kotlin.jvm.internal.Ref;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import providers.Supplier;

@RunWith(RobolectricTestRunner.class)
public class DispatchTaskTest {
    private static final long UNSET = -9223372036854775807L;
    private final List<Object> seen = new ArrayList<>();
    private final RequestCallback callback = new RequestCallback() {
        public void onResult(Object result) { seen.add(result); }
        public void onError(Object error) { seen.add(error); }
    };
    private final ResultHandler handler = new ResultHandler() {
        public void success(Object result) { seen.add(result); }
        public void error(String code, String message, Object details) { seen.addAll(List.of(code, message, details)); }
    };

    private static void run(int kind, Object subject, Object argument) {
        new DispatchTask(kind, subject, argument).run();
    }

    @Test
    public void packetAndCallbacksGetTheirValues() {
        Activity activity = new Activity();
        Packet packet = new Packet();
        packet.activities.add(new WeakReference<>(null));
        packet.activities.add(new WeakReference<>(activity));
        run(0, packet, (app.output.ResultSink) seen::add);
        Result result = new Result(7);
        Error error = new Error("e");
        Failure failure = new Failure("f");
        PendingRequest request = new PendingRequest(callback);
        Ref.ObjectRef<Object> ref = new Ref.ObjectRef<>();
        DispatchTask fromRef = new DispatchTask(2, request, ref);
        ref.element = "late";
        fromRef.run();
        run(1, request, result);
        run(3, request, error);
        Completer completer = new Completer(Runnable::run, callback);
        fromRef = new DispatchTask(9, completer, ref);
        ref.element = "ref";
        fromRef.run();
        run(10, completer, result);
        run(11, completer, failure);
        run(12, completer, error);
        assertEquals(List.of(List.of(activity), "late", result, error, "ref", result, failure, error), seen);
    }

    @Test
    public void resultHandlersInS0AndSessionAnswerOrDropWithoutOne() {
        Exception boom = new Exception("boom");
        byte[] bytes = {1};
        s0 holder = new s0(0, handler, null), none = new s0(0, null, null);
        run(5, holder, boom);
        run(6, holder, bytes);
        run(7, new u_2(handler), Command.STOP);
        run(8, new u_2(handler), boom);
        run(5, none, boom);
        run(6, none, bytes);
        run(7, new u_2(null), Command.STOP);
        assertEquals(List.of("-1", "boom", boom, bytes, 2, "-1", "boom", boom), seen);
    }

    private RecorderConfig recorder(String encoder, CountDownLatch latch) {
        RecorderConfig[] c = new RecorderConfig[1];
        c[0] = new RecorderConfig(new RecorderConfig.Config(encoder, 16000, 1, MediaRecorder.AudioSource.MIC),
                new RecorderConfig.Listener() {
                    public RecorderConfig.EventSink getEvents() {
                        return command -> {
                            seen.add(command);
                            if (command == Command.PAUSE) {
                                c[0].paused.set(false);
                                c[0].resumeSignal.release();
                            }
                        };
                    }
                    public void onFrame(byte[] frame) {
                        seen.addAll(List.of(Arrays.toString(frame), latch.getCount(), c[0].recorder));
                        c[0].paused.set(true);
                        c[0].running.set(frame[0] == 1);
                    }
                    public void onError(Exception error) { seen.add(error); }
                });
        return c[0];
    }

    @Test
    public void recorderLoopEncodesNonEmptyReadsPausesAndReleases() {
        int[] reads = {0};
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                data[0] = (byte) ++reads[0];
                return reads[0] == 2 ? 0 : 1;
            }
        });
        CountDownLatch latch = new CountDownLatch(2);
        RecorderConfig config = recorder(MediaFormat.MIMETYPE_AUDIO_RAW, latch);
        config.pauseEvent = "pause";
        run(4, config, latch);
        Recorder rec = (Recorder) seen.get(3);
        assertEquals(List.of(Command.RECORD, "[1]", 1L, rec, Command.PAUSE, "[3]", 1L, rec, Command.STOP), seen);
        assertEquals(0, latch.getCount());
        assertNull(config.recorder);
        assertEquals(AudioRecord.STATE_UNINITIALIZED, rec.audioRecord.getState());
    }

    @Test
    public void recorderSetupFailureIsReportedAndReleasesTheLatch() {
        CountDownLatch latch = new CountDownLatch(1);
        run(4, recorder("audio/unknown", latch), latch);
        assertTrue(seen.get(0) instanceof IllegalArgumentException);
        assertEquals(List.of(Command.STOP), seen.subList(1, seen.size()));
        assertEquals(0, latch.getCount());
    }

    private static MediaTimeline timeline(Object periodUid, long offsetUs) {
        return new MediaTimeline(1000, true, Map.of(periodUid, offsetUs));
    }

    @Test
    public void playerAppliesPlaybackInfoOnceAllAcksAreIn() {
        PeriodPosition old = new PeriodPosition(timeline("p0", 0), new PeriodId("p0", -1), 0, 1000);
        Player player = new Player(old);
        player.trackStates.addAll(List.of(new TrackState(), new TrackState()));
        player.pendingOperationAcks = 2;
        MediaTimeline a = timeline("a", 0), b = timeline("b", 0);
        PeriodPosition next = new PeriodPosition(new SinglePeriodTimeline("p1", 500, a, b), new PeriodId("p1", -1), 2000, 2000);
        run(13, player, new PlaybackInfo(next, 1, true, 4));
        assertSame(old, player.playbackInfo);
        assertTrue(player.pendingDiscontinuity);
        run(13, player, new PlaybackInfo(next, 1, false, 0));
        assertSame(next, player.playbackInfo);
        assertSame(a, player.trackStates.get(0).timeline);
        assertSame(b, player.trackStates.get(1).timeline);
        assertEquals(4, player.lastDiscontinuityReason);
        assertEquals(2500, player.lastDiscontinuityPositionUs);
        assertFalse(player.pendingDiscontinuity);

        player.maskingWindowIndex = 3;
        run(13, player, new PlaybackInfo(new PeriodPosition(new PlaceholderTimeline(UNSET), new PeriodId("p1", 0), 0, 0), 0, false, 0));
        assertEquals(-1, player.maskingWindowIndex);
        assertEquals(-1, player.lastDiscontinuityReason);
        assertEquals(UNSET, player.lastDiscontinuityPositionUs);
    }

    @Test
    public void registryDeleteCompletesUnlessAnotherExceptionIsThrown() {
        new Registry("present", null);
        CompletionSource deleted = new CompletionSource(), absent = new CompletionSource(), failed = new CompletionSource();
        run(14, "present", deleted);
        run(14, "present", absent);
        RuntimeException boom = new RuntimeException();
        new Registry("failing", null) {
            @Override
            public void delete() { throw boom; }
        };
        run(14, "failing", failed);
        assertTrue(deleted.isComplete() && absent.isComplete() && absent.getException() == null);
        assertThrows(IllegalStateException.class, () -> Registry.getInstance("present"));
        assertSame(boom, failed.getException());
    }

    @Test
    public void analyticsEventIsSentAfterTheLockIsReleased() throws InterruptedException {
        Player player = new Player(null);
        PeriodId period = new PeriodId("p", -1);
        player.analytics.periodTracker.currentPeriod = period;
        player.analytics.listeners.all.add((time, id, kind) -> seen.addAll(List.of(time.periodId, id, kind)));
        player.Lock lock = new player.Lock();
        Thread thread = new Thread(new DispatchTask(15, new ContextHolder(new ContextHolder.PlayerListener(player)), lock));
        synchronized (lock) {
            thread.start();
            while (thread.getState() != Thread.State.BLOCKED) {
                Thread.yield();
            }
            assertTrue(seen.isEmpty());
        }
        thread.join();
        assertEquals(List.of(period, 1013, 11), seen);
    }

    @Test
    public void videoEventIsPostedToTheHandlerAndDroppedWithoutOne() {
        VideoHolder.VideoListener listener = (kind, event) -> seen.addAll(List.of(kind, event));
        VideoEvent event = new VideoEvent("size", null);
        run(16, new SessionHolder(new VideoHolder(new VideoHolder.EventDispatcher(null, listener))), event);
        run(16, new SessionHolder(new VideoHolder(new VideoHolder.EventDispatcher(new Handler(Looper.getMainLooper()), listener))), event);
        assertTrue(seen.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(2, event), seen);
    }

    @Test
    public void intentsTasksAndRequestsAreHandedOn() {
        Intent intent = new Intent("x");
        CountDownLatch latch = new CountDownLatch(1);
        run(17, intent, latch);
        assertTrue(FlutterFirebaseMessagingBackgroundService.x.handled.contains(intent));
        assertEquals(0, latch.getCount());
        run(18, (app.receiver.Receiver) seen::add, intent);
        CompletionSource done = new CompletionSource(), failed = new CompletionSource();
        Exception boom = new Exception();
        run(19, (app.receiver.Task) () -> "r", done);
        run(19, (app.receiver.Task) () -> { throw boom; }, failed);
        assertEquals("r", done.getResult());
        assertSame(boom, failed.getException());

        Request[] request = new Request[1];
        request[0] = new Request(() -> seen.add(request[0].response));
        Response response = new Response("k", null, () -> seen.add(request[0].response));
        run(20, request[0], response);
        assertEquals(Arrays.asList(intent, null, response), seen);
    }

    @Test
    public void requestGroupActivatesTheRequestAndRedispatchesTheActiveOnes() {
        RequestGroup group = new RequestGroup();
        Request earlier = new Request(null), dropped = new Request(null), kept = new Request(null);
        group.active.add(earlier);
        dropped.response = new Response("d", null, null);
        kept.response = new Response("k", new SessionHolder((RequestTarget) () -> true), null);
        group.pending.addAll(List.of(dropped, kept));
        group.byKey.put("d", dropped);
        group.byKey.put("k", kept);
        run(21, group, dropped);
        assertEquals(List.of(dropped, earlier), group.dispatched);
        assertEquals(Set.of(kept), group.pending);
        assertEquals(Set.of("k"), group.byKey.keySet());
        run(21, group, kept);
        assertEquals(Set.of("k"), group.byKey.keySet());
        assertEquals(Set.of(earlier, dropped, kept), group.active);
    }

    @Test
    public void fontTracksResultsAndViewTransition() {
        FontRenderer renderer = new FontRenderer(new TextPaint());
        run(22, renderer, Typeface.DEFAULT_BOLD);
        assertSame(Typeface.DEFAULT_BOLD, renderer.paint.getTypeface());

        Uri uri = Uri.parse("https://example.test/a.m3u8");
        Track track = new Track(uri);
        MediaHolder holder = new MediaHolder();
        holder.tracker.tracks.put(uri, track);
        run(23, new Controller(new Controller.Callbacks(holder)), new MediaSource(uri));
        assertTrue(track.allowDeltaUpdates);
        track.loadPending = true;
        Uri other = Uri.parse("https://example.test/b.m3u8");
        run(24, track, other);
        assertFalse(track.loadPending);
        assertEquals(List.of(uri, other), track.loads);

        ArrayList<Object> results = new ArrayList<>(List.of("one"));
        run(25, new Listener(seen::addAll), results);
        FrameLayout view = new FrameLayout(RuntimeEnvironment.getApplication()) {
            @Override
            public void endViewTransition(android.view.View v) { seen.add("ended"); }
        };
        assertThrows(NullPointerException.class, () -> run(26, view, null));
        assertEquals(List.of("one", "ended"), seen);
    }

    @Test
    public void player2TakesTheTimeline() {
        Player2.Listener listener = (durationUs, seekable, live) -> seen.addAll(List.of(durationUs, seekable, live));
        Player2 live = new Player2(listener, null, false);
        MediaTimeline unknown = new MediaTimeline(UNSET, false, Map.of());
        run(27, live, unknown);
        assertSame(unknown, live.timeline);
        assertTrue(live.isLive && live.prepared);
        assertEquals(7, live.dataType);
        assertTrue(seen.isEmpty());

        Player2 headed = new Player2(listener, "icy", true);
        headed.prepared = true;
        run(27, headed, timeline("p", 0));
        assertTrue(headed.timeline instanceof PlaceholderTimeline);
        assertEquals(1, headed.dataType);
        assertEquals(List.of(1000L, true, false), seen);
    }

    @Test
    public void providerTakesOneSupplierAndQueueDefersUntilValuesExist() {
        Supplier<Object> supplier = () -> "v";
        Provider provider = new Provider(new Object());
        run(28, provider, supplier);
        assertSame(supplier, provider.delegate);
        assertNull(provider.handler);
        assertThrows(IllegalStateException.class, () -> run(28, provider, supplier));
        assertThrows(NullPointerException.class, () -> run(28, new Provider(null), supplier));

        Queue queue = new Queue();
        run(29, queue, supplier);
        assertEquals(List.of(supplier), queue.pending);
        queue.values = new ArrayList<>();
        run(29, queue, supplier);
        assertEquals(List.of("v"), queue.values);
    }
}
