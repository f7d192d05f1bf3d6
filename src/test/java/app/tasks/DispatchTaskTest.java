/*
 * Drives DispatchTask, whose run does one job per integer kind, using the subject and argument it
 * was built with. Answers implements both callback interfaces, filing results in seen and errors
 * in errors, which the tests compare with expected lists. record sets up a RecorderConfig whose
 * listener logs commands and frames and stops the loop. timeline builds a one-period timeline for
 * the player tests.
 */
package app.tasks;

import static org.junit.Assert.*;

import android.content.Intent;
import android.graphics.Typeface;
import android.media.*;
import android.net.Uri;
import android.os.*;
import android.support.v4.media.session.u_2;
import android.text.TextPaint;
import android.widget.FrameLayout;
import app.channel.Completer;
import app.command.Command;
import app.context.ContextHolder;
import app.error.Failure;
import app.errors.Error;
import app.media.*;
import app.player.*;
import app.playlist.Track;
import app.receiver.*;
import app.provider.Provider;
import app.provider.Queue;
import app.recorder.*;
import app.request.*;
import app.result.Result;
import app.session.SessionHolder;
import app.source.*;
import app.text.FontRenderer;
import app.timeline.*;
import app.tracker.RequestGroup;
import app.video.*;
import firebaseapp.Registry;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService;
import io.sentry.s0;
import java.util.*;
import java.util.concurrent.CountDownLatch;
import kotlin.jvm.internal.Ref;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowAudioRecord;
import mediasource.PeriodKey;
import tasks.TaskResultSource;
import providers.Supplier;

@RunWith(RobolectricTestRunner.class)
public class DispatchTaskTest {
    /**
     * Equal to Long.MIN_VALUE plus one; the tests use it as the unset time value.
     */
    private static final long UNSET = -9223372036854775807L;
    private final List<Object> seen = new ArrayList<>(), errors = new ArrayList<>();
    private final CountDownLatch latch = new CountDownLatch(1);
    private RecorderConfig config;
    private Request request;

    private final class Answers implements RequestCallback, MethodChannel.Result {
        public void onResult(Object result) { seen.add(result); }
        public void onError(Object error) { errors.add(error); }
        public void success(Object result) { seen.add(result); }
        /**
         * Records the code, message and details as three separate entries.
         */
        public void error(String code, String message, Object details) { errors.addAll(List.of(code, message, details)); }
        public void notImplemented() {}
    }

    private static void run(int kind, Object subject, Object argument) {
        new DispatchTask(kind, subject, argument).run();
    }

    private static MediaTimeline timeline(Object periodUid) {
        return new MediaTimeline(1000, true, Map.of(periodUid, 0L));
    }

    @Test
    public void packetCallbacksAndResultHandlersGetTheirValues() {
        // For a fresh packet, kind 0 hands the sink an empty list.
        run(0, new Packet(), (app.output.ResultSink) seen::add);
        Result result = new Result(7);
        Error error = new Error("e");
        Failure failure = new Failure("f");
        PendingRequest request = new PendingRequest(new Answers());
        Completer completer = new Completer(Runnable::run, new Answers());
        Ref.ObjectRef<Object> ref = new Ref.ObjectRef<>();
        // Kinds 2 and 9 read the ref when run, not when built, so both pass late to onError.
        DispatchTask requestFromRef = new DispatchTask(2, request, ref), completerFromRef = new DispatchTask(9, completer, ref);
        ref.element = "late";
        // Kind 1 passes the result to onResult and kind 3 passes the error to onError. Kinds 10,
        // 11 and 12 pass result, failure and error on through the completer.
        run(1, request, result);
        requestFromRef.run();
        run(3, request, error);
        run(10, completer, result);
        completerFromRef.run();
        run(11, completer, failure);
        run(12, completer, error);
        Exception boom = new Exception("boom");
        byte[] bytes = {1};
        s0 holder = new s0(0, new Answers(), null);
        // Kinds 5 and 8 report an exception as the error code -1, its message and the exception
        // itself. Kind 6 passes the bytes on, and kind 7 passes 2 for STOP.
        run(5, holder, boom);
        run(6, holder, bytes);
        u_2 session = new u_2(new Answers());
        run(7, session, Command.STOP);
        run(8, session, boom);
        // With a null callback, kinds 6 and 8 record nothing and throw nothing.
        run(6, new s0(0, null, null), bytes);
        run(8, new u_2(null), boom);
        assertEquals(List.of(List.of(), result, result, bytes, 2), seen);
        assertEquals(List.of("late", error, "late", failure, error, "-1", "boom", boom, "-1", "boom", boom), errors);
    }

    private void record(String encoder) {
        // Each command is logged, unpauses the loop and releases the resume signal. Each frame
        // logs its length and the latch count, pauses the loop and keeps it running only while
        // seen holds fewer than 4 entries.
        config = new RecorderConfig(new RecorderConfig.Config(encoder, 16000, 1, MediaRecorder.AudioSource.MIC), new RecorderConfig.Listener() {
            public RecorderConfig.EventSink getEvents() {
                return command -> { seen.add(command); config.paused.set(false); config.resumeSignal.release(); };
            }
            public void onFrame(byte[] frame) {
                seen.addAll(List.of(frame.length, latch.getCount()));
                config.paused.set(true);
                config.running.set(seen.size() < 4);
            }
            public void onError(Exception error) { errors.add(error); }
        });
        config.pauseEvent = "pause";
        run(4, config, latch);
    }

    @Test
    public void recorderLoopEncodesNonEmptyReadsPausesAndReleases() {
        int[] reads = {0};
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                // Reads alternate between 0 and 1 bytes, starting with 0.
                return reads[0]++ % 2;
            }
        });
        record(MediaFormat.MIMETYPE_AUDIO_RAW);
        // Zero-byte reads produce no frame. The first 1-byte frame arrives with the latch already
        // at 0, and its pause brings PAUSE. The second frame leaves six entries, so the loop ends
        // with STOP.
        assertEquals(List.of(Command.RECORD, 1, 0L, Command.PAUSE, 1, 0L, Command.STOP), seen);
    }

    @Test
    public void recorderSetupFailureIsReportedAndReleasesTheLatch() {
        // An unknown MIME makes setup throw IllegalArgumentException, which goes to onError. Only
        // STOP is sent, and the latch is still counted down.
        record("audio/unknown");
        assertTrue(errors.get(0) instanceof IllegalArgumentException);
        assertEquals(List.of(Command.STOP), seen);
        assertEquals(0, latch.getCount());
    }

    @Test
    public void playersApplyPlaybackInfoAndTakeTheTimeline() {
        Player player = new Player(new PeriodPosition(timeline("p0"), new PeriodKey("p0", -1, -1, -1), 0, 1000));
        player.trackStates.addAll(List.of(new TrackState(), new TrackState()));
        player.pendingOperationAcks = 2;
        MediaTimeline b = timeline("b");
        PeriodPosition next = new PeriodPosition(new SinglePeriodTimeline("p1", 500, timeline("a"), b), new PeriodKey("p1", -1, -1, -1), 2000, 2000);
        // With pendingOperationAcks at 2, the first info is not applied and the second is.
        run(13, player, new PlaybackInfo(next, 1, true, 4));
        assertNotSame(next, player.playbackInfo);
        run(13, player, new PlaybackInfo(next, 1, false, 0));
        assertSame(next, player.playbackInfo);
        // The second track state takes b from the single-period timeline. 2500 is the position
        // 2000 plus the 500 given to that timeline.
        assertSame(b, player.trackStates.get(1).timeline);
        assertEquals(2500, player.lastDiscontinuityPositionUs);
        player.maskingWindowIndex = 3;
        // This placeholder position resets the masking window index to -1 and the discontinuity
        // position to UNSET.
        run(13, player, new PlaybackInfo(new PeriodPosition(new PlaceholderTimeline(UNSET), new PeriodKey("p1", 0, 0, -1), 0, 0), 0, false, 0));
        assertEquals(-1, player.maskingWindowIndex);
        assertEquals(UNSET, player.lastDiscontinuityPositionUs);
        ProgressiveMediaPeriod.Listener listener = (durationUs, seekable, live) -> seen.addAll(List.of(durationUs, seekable, live));
        ProgressiveMediaPeriod live = new ProgressiveMediaPeriod(listener, null, false);
        MediaTimeline unknown = new MediaTimeline(UNSET, false, Map.of());
        // For a timeline with an unknown duration, kind 27 stores it, marks the period prepared,
        // sets dataType to 7 and does not call the listener.
        run(27, live, unknown);
        assertTrue(live.timeline == unknown && live.prepared && live.dataType == 7 && seen.isEmpty());
        ProgressiveMediaPeriod headed = new ProgressiveMediaPeriod(listener, "icy", true);
        headed.prepared = true;
        // The prepared period built with icy and true gets its timeline wrapped in a
        // PlaceholderTimeline. The listener receives 1000, true and false.
        run(27, headed, timeline("p"));
        assertTrue(headed.timeline instanceof PlaceholderTimeline);
        assertEquals(List.of(1000L, true, false), seen);
    }

    @Test
    public void registryTasksIntentsAndResponsesAreHandedOn() {
        new Registry("present", null);
        RuntimeException boom = new RuntimeException();
        new Registry("failing", null) {
            public void delete() { throw boom; }
        };
        TaskResultSource deleted = new TaskResultSource(), absent = new TaskResultSource(), failed = new TaskResultSource();
        // Kind 14 deletes the Registry named by the subject and completes the source. A second
        // delete of the same name also succeeds, and a throwing delete fails the task with that
        // exception.
        run(14, "present", deleted);
        run(14, "present", absent);
        run(14, "failing", failed);
        assertTrue(deleted.getTask().isSuccessful() && absent.getTask().isSuccessful());
        assertSame(boom, failed.getTask().getException());
        TaskResultSource done = new TaskResultSource(), thrown = new TaskResultSource();
        // Kind 19 completes the source with the task's result, or fails it with what the task
        // throws.
        run(19, (Task) () -> "r", done);
        run(19, (Task) () -> { throw boom; }, thrown);
        assertEquals("r", done.getTask().getResult());
        assertSame(boom, thrown.getTask().getException());
        Intent intent = new Intent("x");
        // Kind 17 hands the intent to the background executor, and kind 18 passes it to the
        // receiver.
        run(17, intent, latch);
        assertTrue(FlutterFirebaseMessagingBackgroundService.flutterBackgroundExecutor.handled.contains(intent));
        run(18, (Receiver) seen::add, intent);
        request = new Request(() -> seen.add(request.response));
        Response response = new Response("k", null, () -> seen.add(request.response));
        // Of the two callbacks, the first sees the request's response still null and the second
        // sees it set.
        run(20, request, response);
        assertEquals(Arrays.asList(intent, null, response), seen);
    }

    @Test
    public void analyticsAndVideoEventsAreSentOrDroppedWithoutHandler() {
        Player player = new Player(null);
        player.analytics.periodTracker.currentPeriod = new PeriodKey("p", -1, -1, -1);
        player.analytics.listeners.all.add((time, id, kind) -> seen.addAll(List.of(id, kind)));
        // Kind 15 sends event 1013 of kind 11 to the analytics listeners.
        run(15, new ContextHolder(new ContextHolder.PlayerListener(player)), new player.Lock());
        VideoHolder.VideoListener listener = (kind, event) -> seen.addAll(List.of(kind, event));
        VideoEvent event = new VideoEvent();
        for (Handler handler : new Handler[] {null, new Handler(Looper.getMainLooper())}) {
            // Without a handler the video event is dropped. With the main-looper handler it is
            // posted and arrives only after the looper idles.
            run(16, new SessionHolder(new VideoHolder(new VideoHolder.EventDispatcher(handler, listener))), event);
        }
        assertEquals(List.of(1013, 11), seen);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(1013, 11, 2, event), seen);
    }

    @Test
    public void requestGroupActivatesTheRequestAndRedispatchesTheActiveOnes() {
        RequestGroup group = new RequestGroup();
        Request earlier = new Request(null), dropped = new Request(null), kept = new Request(null);
        group.active.add(earlier);
        group.pending.add(dropped);
        dropped.response = new Response("d", null, null);
        kept.response = new Response("k", new SessionHolder((RequestTarget) () -> true), null);
        group.byKey.putAll(Map.of("d", dropped, "k", kept));
        // Activating dropped dispatches it and then the already active earlier.
        run(21, group, dropped);
        assertEquals(List.of(dropped, earlier), group.dispatched);
        // After kept is activated, pending is empty and only key k is left. Unlike kept's
        // response, dropped's has no target.
        run(21, group, kept);
        assertTrue(group.pending.isEmpty());
        assertEquals(Set.of("k"), group.byKey.keySet());
    }

    @Test
    public void fontTracksResultsAndViewTransition() {
        FontRenderer renderer = new FontRenderer(new TextPaint());
        // Kind 22 applies the typeface to the renderer's paint.
        run(22, renderer, Typeface.DEFAULT_BOLD);
        assertSame(Typeface.DEFAULT_BOLD, renderer.paint.getTypeface());
        Uri uri = Uri.parse("a"), other = Uri.parse("b");
        Track track = new Track(uri);
        MediaHolder holder = new MediaHolder();
        holder.tracker.tracks.put(uri, track);
        // Kind 23 loads uri. Kind 24 sets allowDeltaUpdates, clears loadPending and loads other.
        run(23, new Controller(new Controller.Callbacks(holder)), new MediaSource(uri));
        track.loadPending = true;
        run(24, track, other);
        assertTrue(track.allowDeltaUpdates && !track.loadPending);
        assertEquals(List.of(uri, other), track.loads);
        // Kind 25 passes the list to the listener.
        run(25, new app.listener.Listener(seen::addAll), new ArrayList<>(List.of("one")));
        FrameLayout view = new FrameLayout(RuntimeEnvironment.getApplication()) {
            public void endViewTransition(android.view.View child) { seen.add("ended"); }
        };
        // Kind 26 ends the view transition before failing on the null argument, so ended is
        // recorded even though the run throws.
        assertThrows(NullPointerException.class, () -> run(26, view, null));
        assertEquals(List.of("one", "ended"), seen);
    }

    @Test
    public void providerTakesOneSupplierAndQueueDefersUntilValuesExist() {
        Supplier<Object> supplier = () -> "v";
        List<Object> told = new ArrayList<>();
        Provider provider = new Provider(told::add);
        // The provider takes only one supplier. A second one throws IllegalStateException and its
        // listener is told just once.
        run(28, provider, supplier);
        assertSame(supplier, provider.delegate);
        assertThrows(IllegalStateException.class, () -> run(28, provider, supplier));
        assertEquals(List.of(supplier), told);
        Queue queue = new Queue();
        // While queue.values is null, kind 29 keeps the supplier pending. Once the list exists, it
        // adds the supplier's value instead.
        run(29, queue, supplier);
        assertEquals(List.of(supplier), queue.pending);
        queue.values = new ArrayList<>();
        run(29, queue, supplier);
        assertEquals(List.of("v"), queue.values);
    }
}
