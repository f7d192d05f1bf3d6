/*
 * Drives TaskDispatcher, whose run does a different job for each integer id, given the payload it
 * was built with. Each test builds a payload, runs the dispatcher and checks the payload's state
 * or the entries gathered in seen. posted collects runnables handed to executors so a test can run
 * them by hand. options builds SentryOptions whose replay controller, continuous profiler and
 * error logging all write to seen, and failure expects run to throw a RuntimeException and returns
 * it.
 */
package app.dispatch;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import androidx.core.app.FrameMetricsAggregator;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.Lifecycle;
import app.analytics.Analytics;
import app.execution.SerialExecutor;
import app.metrics.FrameMetricsListener;
import app.player.*;
import app.pool.NodeQueue;
import app.refs.RefCounter;
import app.request.*;
import app.scheduling.TaskQueue;
import app.service.ServiceHost;
import app.ui.OneShotAction;
import io.sentry.*;
import io.sentry.android.core.*;
import io.sentry.android.replay.ReplayCache;
import io.sentry.ndk.NativeScope;
import io.sentry.android.replay.capture.b_2;
import io.sentry.android.replay.capture.BaseCaptureStrategy;
import io.sentry.protocol.SentryId;
import io.sentry.util.thread.IThreadChecker;
import java.lang.ref.WeakReference;
import java.util.*;
import java.util.concurrent.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TaskDispatcherTest {
    private final List<Object> seen = new ArrayList<>();
    private final List<Runnable> posted = new ArrayList<>();

    private static void run(int id, Object payload) {
        new TaskDispatcher(id, payload).run();
    }

    /**
     * Returns the thrown exception so that a test can check its message or its cause.
     */
    private static Throwable failure(int id, Object payload) {
        return assertThrows(RuntimeException.class, () -> run(id, payload));
    }

    /**
     * mainThread sets what the thread checker reports, which the replay tests use to choose
     * between running work inline and on the executor. Only the three-argument log call records
     * anything: the message, a colon and the error's message.
     */
    private SentryOptions options(boolean mainThread) {
        SentryOptions options = new SentryOptions() {
            @Override public ReplayController getReplayController() { return () -> seen.add("replay"); }
            @Override public IContinuousProfiler getContinuousProfiler() { return terminating -> seen.add("profiler"); }
            @Override public IThreadChecker getThreadChecker() { return () -> mainThread; }
        };
        options.setLogger(new ILogger() {
            @Override public void log(SentryLevel level, String message) {}
            @Override public void log(SentryLevel level, String message, Throwable error) { seen.add(message + ": " + error.getMessage()); }
        });
        return options;
    }

    @Test
    public void postsTheServiceTask() {
        // Id 0 does not run the service action itself; it posts the action to the host's task
        // queue.
        run(0, new ServiceHost(new TaskQueue(posted::add), () -> seen.add("service")));
        posted.remove(0).run();
        assertEquals(List.of("service"), seen);
    }

    @Test
    public void oneItemAPassResubmittedAfterFailure() {
        // Two items are queued and the first throws; clearing posted drops the posts made by
        // execute. Id 1 runs the first item and rethrows its failure, leaving one fresh post for
        // the next item. Running that post adds second and queues nothing more.
        var serial = new SerialExecutor(posted::add);
        serial.execute(() -> { throw new IllegalStateException(); });
        serial.execute(() -> seen.add("second"));
        posted.clear();
        failure(1, serial);
        posted.remove(0).run();
        assertEquals(List.of("second"), seen);
        assertTrue(posted.isEmpty());
    }

    @Test
    public void pauseThenStopAtZero() {
        // With one resumed activity and pauseSent false, id 2 dispatches ON_PAUSE. With the
        // counter at 0 it dispatches ON_STOP and sets stopSent.
        var owner = ProcessLifecycleOwner.get();
        owner.registry.observers.add(seen::add);
        owner.resumedCounter = 1;
        owner.pauseSent = false;
        run(2, owner);
        owner.resumedCounter = 0;
        run(2, owner);
        assertEquals(List.of(Lifecycle.Event.ON_PAUSE, Lifecycle.Event.ON_STOP), seen);
        assertTrue(owner.stopSent);
    }

    @Test
    public void runsOnceKeepsThrowingAction() {
        // The action runs only on the first of the two runs. A throwing action still has its
        // action field set after the failure.
        var once = new OneShotAction(() -> seen.add("ran"));
        run(3, once);
        run(3, once);
        assertEquals(List.of("ran"), seen);
        var failing = new OneShotAction(() -> { throw new IllegalStateException(); });
        failure(3, failing);
        assertNotNull(failing.action);
    }

    @Test
    public void targetsTold() {
        // Ids 4 and 5 raise the screen's update count to 1 and set the prefetched font manager
        // flag. Id 7 leaves the view's field a false, id 11 sets the flag's field a, and id 12
        // sets pair.b.
        var screen = new app.ui.ScreenHost();
        run(4, screen);
        assertEquals(1, screen.updates);
        var starter = new app.engine.EngineStarter(new io.flutter.embedding.engine.loader.FlutterLoader());
        run(5, starter);
        assertTrue(starter.engine.nativeBridge.defaultFontManagerPrefetched);
        var view = new io.flutter.plugin.platform.j_2();
        run(7, view);
        assertFalse(view.a);
        var flag = new i_2();
        run(11, flag);
        assertTrue(flag.a);
        var pair = new w_2();
        run(12, pair);
        assertTrue(pair.b);
        var observer = new j0_2();
        // Id 13 removes the j0_2 observer from the process lifecycle registry it was added to.
        ProcessLifecycleOwner.get().registry.observers.add(observer);
        run(13, observer);
        assertFalse(ProcessLifecycleOwner.get().registry.observers.contains(observer));
        var app = RuntimeEnvironment.getApplication();
        Sentry.BREADCRUMBS.clear();
        // After id 18 registers its receiver, screen-off and power-connected each become a
        // breadcrumb, in order, with type system, category device.event and the action in its
        // data. Storage-low yields no breadcrumb.
        run(18, new SystemEventsBreadcrumbsIntegration(app, new SentryOptions()));
        for (String action : List.of(Intent.ACTION_SCREEN_OFF, Intent.ACTION_DEVICE_STORAGE_LOW, Intent.ACTION_POWER_CONNECTED)) {
            app.sendBroadcast(new Intent(action));
        }
        // Robolectric delivers broadcasts on the main looper, so the looper has to be idled before
        // the breadcrumbs are counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, Sentry.BREADCRUMBS.size());
        for (int i = 0; i < 2; i++) {
            Breadcrumb crumb = Sentry.BREADCRUMBS.get(i);
            assertEquals(List.of("system", "device.event", i == 0 ? Intent.ACTION_SCREEN_OFF : Intent.ACTION_POWER_CONNECTED),
                    List.of(crumb.type, crumb.category, crumb.data.get("action")));
        }
        // Id 20 fills the c map from the supplied module loader, and id 21 empties the native
        // attachment list.
        var modules = new io.sentry.internal.modules.e_2(() -> Map.of("core", "1.0"));
        run(20, modules);
        assertEquals("1.0", modules.c.get("core"));
        NativeScope.ATTACHMENTS.add("log.txt");
        run(21, new io.sentry.android.ndk.e_2(new NativeScope()));
        assertTrue(NativeScope.ATTACHMENTS.isEmpty());
    }

    @Test
    public void releaseAtZeroReportBelow() {
        // The counter starts at 2. Two runs bring it to 0 and call the release action once. A
        // third run takes it to -1 and throws with -1 as its message, without releasing again.
        RefCounter counter = new RefCounter(2, () -> seen.add("released"));
        run(6, counter);
        run(6, counter);
        assertEquals("-1", failure(6, counter).getMessage());
        assertEquals(List.of("released"), seen);
    }

    @Test
    public void cacheDeletedTrackersStamped() throws Exception {
        var dir = java.nio.file.Files.createTempDirectory("cache").toFile();
        // Id 8 deletes the cache directory.
        run(8, dir);
        assertFalse(dir.exists());
        a_2 tracker = new a_2();
        tracker.x.set(true);
        // This constructor takes the tracker and a q0_2 instead of an id. Its run sets w to the
        // current uptime and clears x.
        new TaskDispatcher(tracker, new q0_2()).run();
        // Robolectric's clock does not advance on its own during the test, so comparing uptime for
        // equality is stable; id 19 stamps anr.t the same way.
        assertEquals(SystemClock.uptimeMillis(), tracker.w);
        assertFalse(tracker.x.get());
        var anr = new io.sentry.android.core.anr.AnrProfilingIntegration();
        run(19, anr);
        assertEquals(SystemClock.uptimeMillis(), anr.t);
    }

    @Test
    public void listenersOffLiveActivities() {
        var activity = Robolectric.buildActivity(Activity.class).create().get();
        var listener = new FrameMetricsListener();
        activity.getWindow().addOnFrameMetricsAvailableListener(listener, new android.os.Handler());
        var aggregator = new FrameMetricsAggregator();
        // The aggregator tracks a cleared reference and a live activity. Id 10 evaluates the lazy
        // holder to reach the aggregator and leaves one entry in its list.
        aggregator.a.listener = listener;
        aggregator.a.activities.add(new WeakReference<>(null));
        aggregator.a.activities.add(new WeakReference<>(activity));
        run(10, new app.lazy.LazyHolder(new io.sentry.util.LazyEvaluator<>(() -> aggregator)));
        assertEquals(1, aggregator.a.activities.size());
        // The listener is already off the live window, so Robolectric rejects a second removal
        // with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> activity.getWindow().removeOnFrameMetricsAvailableListener(listener));
    }

    @Test
    public void sessionEndedWhenTracking() {
        IScopes scopes = new IScopes() {
            @Override public SentryOptions getOptions() { return options(false); }
            @Override public void endSession() { seen.add("session"); }
            @Override public void addBreadcrumb(Breadcrumb breadcrumb) {}
        };
        // With true as the second argument, id 14 ends the session before stopping replay and the
        // continuous profiler. With false, only the replay and profiler steps happen.
        run(14, new e1_2(scopes, true));
        run(14, new e1_2(scopes, false));
        assertEquals(List.of("session", "replay", "profiler", "replay", "profiler"), seen);
    }

    @Test
    public void unlockedOnBothPaths() {
        n1_2 component = new n1_2();
        // Id 15 calls i(true) while holding G, and G is released both when i returns and when it
        // throws.
        run(15, component);
        assertTrue(component.H);
        assertFalse(component.G.isLocked());
        n1_2 failing = new n1_2() {
            @Override public void i(boolean value) { throw new IllegalStateException(); }
        };
        failure(15, failing);
        assertFalse(failing.G.isLocked());
    }

    @Test
    public void timeoutOnlyWhenWaiting() {
        q1_2 profiler = new q1_2(new SentryOptions().getLogger());
        profiler.i = seen::add;
        // Both consumers write to seen. After both runs, seen holds null and NOT_RECORDED, and g
        // has been replaced by a p1_2, which only logs a result that arrives later.
        run(16, profiler);
        profiler.g = seen::add;
        run(16, profiler);
        assertEquals(Arrays.asList(null, io.sentry.profiling.c_2.NOT_RECORDED), seen);
        assertTrue(profiler.g instanceof p1_2);
    }

    @Test
    public void nodesBackToPool() {
        // The queue holds first followed by second, and the pool starts with free. Id 17 pushes
        // each queued node onto the pool in turn, giving second, first, free, and then resets
        // tail, count and size.
        t0_2 pool = new t0_2();
        x1_2 free = new x1_2(), first = new x1_2(), second = new x1_2();
        pool.a = free;
        first.c = second;
        NodeQueue queue = new NodeQueue(pool);
        queue.head = first;
        queue.tail = second;
        queue.count = 2;
        queue.totalSize = 64;
        run(17, new y1_2(queue));
        assertSame(second, pool.a);
        assertSame(first, second.c);
        assertSame(free, first.c);
        assertTrue(queue.tail == null && queue.count + queue.totalSize == 0);
    }

    private final SentryId id = new SentryId(new UUID(1, 2));

    /**
     * Builds a strategy with a cache, a start timestamp of 42 and a segment timestamp. Its
     * replay-id delegate records each (old, new) id change in seen, or throws when failingNotice
     * is set.
     */
    private BaseCaptureStrategy strategy(boolean mainThread, boolean failingNotice) {
        BaseCaptureStrategy strategy = new BaseCaptureStrategy(options(mainThread), Executors.newSingleThreadExecutor());
        strategy.cache = new ReplayCache();
        strategy.replayStartTimestamp.set(42);
        strategy.setSegmentTimestamp("recording");
        strategy.currentReplayIdDelegate = new b_2(id, strategy, (old, now) -> {
            if (failingNotice) throw new IllegalStateException("cache gone");
            return seen.add(List.of(old, now));
        });
        return strategy;
    }

    @Test
    public void replayResetWithOneNotice() throws Exception {
        var notice = List.of(id, SentryId.EMPTY_ID);
        BaseCaptureStrategy inline = strategy(false, false);
        // Run inline, id 22 closes the cache, zeroes the start time, clears the segment timestamp
        // and changes the id to EMPTY_ID, which is noticed once. A second run adds no further
        // notice.
        run(22, inline);
        assertTrue(inline.cache.closed && inline.replayStartTimestamp.get() == 0 && inline.segmentTimestamp == null);
        run(22, inline);
        BaseCaptureStrategy background = strategy(true, false);
        // With the thread checker reporting the main thread, the reset runs on the replay
        // executor, so the test waits for the executor to finish before checking seen.
        run(22, background);
        background.replayExecutor.shutdown();
        assertTrue(background.replayExecutor.awaitTermination(5, TimeUnit.SECONDS));
        // A throwing notice is caught and logged under the task name
        // CaptureStrategy.runInBackground instead of reaching the caller.
        run(22, strategy(false, true));
        assertEquals(List.of(notice, notice, "Failed to execute task CaptureStrategy.runInBackground: cache gone"), seen);
    }

    @Test
    public void flushAndNotify() {
        var processor = new io.sentry.logger.LoggerBatchProcessor(new SentryOptions(), seen::add);
        // Ids 23 and 24 each pass 2000L to the processor's sink. Id 25 tells every rate-limit
        // observer, passing the limiter.
        run(23, processor);
        run(24, processor);
        var limiter = new io.sentry.transport.RateLimiter();
        limiter.rateLimitObservers.add(seen::add);
        limiter.rateLimitObservers.add(seen::add);
        run(25, limiter);
        RequestCallback callback = new RequestCallback() {
            @Override public void onResult(Object result) {}
            @Override public void onError(Object error) { seen.add(((Exception) error).getMessage()); }
        };
        // Ids 26 and 27 both report the selector launch failure message to the callback's onError.
        run(26, new PendingRequest(callback));
        run(27, new app.channel.Completer(Runnable::run, callback));
        String message = "Failed to launch the selector UI. Hint: ensure the `context` parameter is an Activity-based context.";
        assertEquals(List.of(2000L, 2000L, limiter, limiter, message, message), seen);
    }

    @Test
    public void markedProcessedEvenOnFailure() {
        QueuedMessage message = new QueuedMessage((type, content) -> seen.add(type + ":" + content), 7, "seek");
        // Id 28 delivers the message's type and content. A delivery failure is rethrown wrapped in
        // a RuntimeException, with processed set anyway.
        run(28, message);
        assertEquals(List.of("7:seek"), seen);
        var failing = new QueuedMessage((type, content) -> { throw new DeliveryException(); }, 1, null);
        assertTrue(failure(28, failing).getCause() instanceof DeliveryException);
        assertTrue(failing.processed);
    }

    @Test
    public void event1028ThenRelease() {
        Analytics analytics = new Analytics();
        analytics.listeners.all.add((time, eventId, kind) -> seen.add(eventId + "/" + kind));
        // Id -3 sends event 1028 of kind 25 to each listener and then clears the listener list.
        run(-3, analytics);
        assertEquals(List.of("1028/25"), seen);
        assertTrue(analytics.listeners.all.isEmpty());
    }
}
