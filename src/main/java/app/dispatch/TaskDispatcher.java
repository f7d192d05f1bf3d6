/*
 * Bundles many small, unrelated jobs into one Runnable that holds a task number and a payload, so
 * each job can be handed to an executor, handler or queue as a plain Runnable. The constructor
 * fixes the number and the payload. On each call, run switches on the number, casts the payload to
 * the type that branch expects and performs one short action on it. Nothing is kept between runs
 * except the two final fields. A payload whose type does not fit its task number fails with
 * ClassCastException only when run is called, not at construction.
 */
package app.dispatch;

import android.app.Activity;
import android.os.SystemClock;

import androidx.core.app.FrameMetricsAggregator;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.x_2;

import io.sentry.IScopes;
import io.sentry.Sentry;
import io.sentry.SentryLevel;
import io.sentry.SentryOptions;
import io.sentry.android.core.SystemEventsBreadcrumbsIntegration;
import io.sentry.android.core.anr.AnrProfilingIntegration;
import io.sentry.android.core.e1_2;
import io.sentry.android.core.j0_2;
import io.sentry.android.core.n1_2;
import io.sentry.android.core.p1_2;
import io.sentry.android.core.q1_2;
import io.sentry.android.core.t0_2;
import io.sentry.android.core.w_2;
import io.sentry.android.core.x1_2;
import io.sentry.android.core.y1_2;
import io.sentry.android.replay.ReplayCache;
import io.sentry.android.replay.capture.BaseCaptureStrategy;
import io.sentry.logger.LoggerBatchProcessor;
import io.sentry.ndk.NativeScope;
import io.sentry.protocol.SentryId;
import io.sentry.q0_2;
import io.sentry.transport.RateLimiter;
import io.sentry.util.AutoClosableReentrantLock;

import app.analytics.Analytics;
import app.analytics.AnalyticsEvent;
import app.engine.EngineStarter;
import app.errors.Error;
import app.execution.SerialExecutor;
import app.lazy.LazyHolder;
import app.metrics.FrameMetricsListener;
import app.player.DeliveryException;
import app.player.QueuedMessage;
import app.pool.NodeQueue;
import app.refs.RefCounter;
import app.service.ServiceHost;
import app.tasks.Logging;
import app.tasks.Packet;
import app.ui.OneShotAction;
import app.ui.ScreenHost;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TaskDispatcher implements Runnable {

    /**
     * Selects the branch in run: 0 to 28 each have a case, and any other value, including a
     * negative one, falls through to the default branch.
     */
    public final int taskId;
    /**
     * The object the chosen branch works on; its runtime type must match the cast in that branch.
     */
    public final Object payload;

    public TaskDispatcher(int taskId, Object payload) {
        this.taskId = taskId;
        this.payload = payload;
    }

     // The second argument is not kept.
     public TaskDispatcher(int taskId, Object source, Object payload) {
        this.taskId = taskId;
        this.payload = payload;
     }

    // Always runs task 9; the second argument is not kept.
    public TaskDispatcher(io.sentry.android.core.a_2 tracker, q0_2 source) {
        this.taskId = 9;
        this.payload = tracker;
    }

    @Override
    public void run() {
        switch (taskId) {
            case 0:
                ServiceHost host = (ServiceHost) payload;
                // Performs no work now: it posts a DispatchTask built with number 1 and the same
                // host onto the host's taskQueue, so the work runs later on that queue's own
                // schedule.
                host.taskQueue.post(new DispatchTask(1, host));
                break;
            case 1:
                SerialExecutor serialExecutor = (SerialExecutor) payload;
                Executor executor = serialExecutor.executor;
                ConcurrentLinkedQueue queue = serialExecutor.queue;
                AtomicBoolean running = serialExecutor.running;
                // Only one thread at a time gets past this gate; a run that loses the race returns
                // at once and leaves the queue to the thread already inside, whose finally block
                // schedules any items still waiting.
                if (running.compareAndSet(false, true)) {
                    try {
                        // Takes just one item per pass instead of draining the queue, so each
                        // queued runnable gets its own executor turn.
                        Runnable runnable = (Runnable) queue.poll();
                        if (runnable != null) {
                            runnable.run();
                        }
                    } finally {
                        // The flag is cleared before the emptiness check so the follow-up pass
                        // scheduled next can win the gate; for example, with A and B queued, this
                        // pass runs A, sees B and schedules a new pass that runs B, finds the
                        // queue empty and stops.
                        running.set(false);
                        if (!queue.isEmpty()) {
                            // Because this is in finally, a runnable that throws still releases
                            // the gate and reschedules the rest before the exception propagates.
                            executor.execute(new TaskDispatcher(1, serialExecutor));
                        }
                    }
                }
                break;
            case 2:
                ProcessLifecycleOwner processLifecycleOwner = (ProcessLifecycleOwner) payload;
                LifecycleRegistry registry = processLifecycleOwner.registry;
                // ON_PAUSE is sent only when the resumed counter is zero at the time this runs, so a
                // resume that came in after this job was posted cancels the pause.
                if (processLifecycleOwner.resumedCounter == 0) {
                    processLifecycleOwner.pauseSent = true;
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                }
                // ON_STOP also needs pauseSent, which the branch above sets, so a stop is never sent
                // without a pause before it.
                if (processLifecycleOwner.startedCounter == 0 && processLifecycleOwner.pauseSent) {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                    processLifecycleOwner.stopSent = true;
                    break;
                }
                break;
            case 3:
                OneShotAction oneShotAction = (OneShotAction) payload;
                // The action runs at most once: it is cleared only after it returns, so if it
                // throws, the field keeps it and a later run calls it again.
                Runnable action = oneShotAction.action;
                if (action != null) {
                    action.run();
                    oneShotAction.action = null;
                    break;
                }
                break;
            case 4:
                ScreenHost.update((ScreenHost) payload);
                break;
            case 5:
                ((EngineStarter) payload).engine.nativeBridge.prefetchDefaultFontManager();
                break;
            case 6:
                RefCounter refCounter = (RefCounter) payload;
                // Each run takes one off the count; the callback is released only when the count
                // lands exactly on zero, e.g. 1 becomes 0 and releases, while a further run turns
                // 0 into -1 and takes the other path, so release never happens twice.
                int remaining = refCounter.count - 1;
                refCounter.count = remaining;
                if (remaining <= 0) {
                    if (remaining >= 0) {
                        refCounter.callback.release();
                        break;
                    } else {
                        com.google.gson.internal.b_2.f(String.valueOf(remaining));
                        break;
                    }
                }
                break;
            case 7:
                ((io.flutter.plugin.platform.j_2) payload).e(false);
                break;
            case 8:
                Sentry.f((File) payload);
                break;
            case 9:
                io.sentry.android.core.a_2 tracker = (io.sentry.android.core.a_2) payload;
                // SystemClock.uptimeMillis stops during deep sleep, so this stamp can be compared
                // only with other uptime readings, not with wall-clock time.
                tracker.w = SystemClock.uptimeMillis();
                tracker.x.set(false);
                break;
            case 10:
                LazyHolder holder = (LazyHolder) payload;
                FrameMetricsAggregator frameMetricsAggregator = (FrameMetricsAggregator) holder.evaluator.getValue();
                Packet packet = frameMetricsAggregator.a;
                ArrayList activities = packet.activities;
                // The loop walks backward so that remove(index) does not shift the indices still to
                // be visited.
                for (int index = activities.size() - 1; index >= 0; index--) {
                    WeakReference weakReference = (WeakReference) activities.get(index);
                    Activity activity = (Activity) weakReference.get();
                    if (weakReference.get() != null) {
                        activity.getWindow().removeOnFrameMetricsAvailableListener((FrameMetricsListener) packet.listener);
                        activities.remove(index);
                    }
                }
                break;
            case 11:
                ((io.sentry.android.core.i_2) payload).h(true);
                break;
            case 12:
                ((w_2) payload).a(true, null);
                break;
            case 13:
                j0_2 observer = (j0_2) payload;
                if (observer != null) {
                    // A null payload is accepted and does nothing; otherwise the observer is
                    // detached from the process-wide lifecycle registry returned by
                    // ProcessLifecycleOwner.get().
                    ProcessLifecycleOwner.get().registry.removeObserver(observer);
                    break;
                }
                break;
            case 14:
                e1_2 lifecycleWatcher = (e1_2) payload;
                IScopes iScopes = lifecycleWatcher.t;
                // Ending the session depends on the flag u, but the replay controller and the
                // continuous profiler are told that the app session ended either way.
                if (lifecycleWatcher.u) {
                    iScopes.endSession();
                }
                iScopes.getOptions().getReplayController().onAppSessionEnded();
                iScopes.getOptions().getContinuousProfiler().close(false);
                break;
            case 15:
                n1_2 component = (n1_2) payload;
                AutoClosableReentrantLock autoClosableReentrantLock = component.G;
                // Acquire happens before the try, and close runs on both paths, as a hand-written
                // try-with-resources: on failure, an error from close is attached as suppressed so
                // the original throwable is what propagates.
                autoClosableReentrantLock.acquire();
                try {
                    component.i(true);
                } catch (Throwable failure) {
                    try {
                        autoClosableReentrantLock.close();
                    } catch (Throwable closeFailure) {
                        failure.addSuppressed(closeFailure);
                    }
                    throw failure;
                }
                autoClosableReentrantLock.close();
                break;
            case 16:
                q1_2 profiler = (q1_2) payload;
                boolean timedOut = false;
                // A non-null g marks a result callback still waiting: under the lock on e it is
                // given null and then replaced with a fresh p1_2, and only a run that found one
                // pending goes on to report NOT_RECORDED, outside the lock.
                synchronized (profiler.e) {
                    if (profiler.g != null) {
                        profiler.a.log(SentryLevel.WARNING, "Timed out waiting for Perfetto profiling result.");
                        profiler.g.accept(null);
                        profiler.g = new p1_2(profiler);
                        timedOut = true;
                    }
                }
                io.sentry.android.core.internal.profiling.a_2 profilingListener;
                if (timedOut && (profilingListener = profiler.i) != null) {
                    profilingListener.a(io.sentry.profiling.c_2.NOT_RECORDED);
                    break;
                }
                break;
            case 17:
                NodeQueue nodeQueue = ((y1_2) payload).h;
                while (true) {
                    // Unlinks nodes from the head and pushes each onto the front of the pool's
                    // free list, reusing the c link; for head A→B and free list F, the result is
                    // B→A→F, so the order is reversed, and once the head is null the tail, count
                    // and total size are reset.
                    x1_2 node = (x1_2) nodeQueue.head;
                    if (node != null) {
                        nodeQueue.head = node.c;
                        t0_2 pool = (t0_2) nodeQueue.recycler;
                        node.c = pool.a;
                        pool.a = node;
                    } else {
                        nodeQueue.tail = null;
                        nodeQueue.count = 0;
                        nodeQueue.totalSize = 0;
                        break;
                    }
                }
                break;
            case 18:
                SystemEventsBreadcrumbsIntegration systemEventsBreadcrumbsIntegration = (SystemEventsBreadcrumbsIntegration) payload;
                systemEventsBreadcrumbsIntegration.C(systemEventsBreadcrumbsIntegration.r);
                break;
            case 19:
                ((AnrProfilingIntegration) payload).t = SystemClock.uptimeMillis();
                break;
            case 20:
                ((io.sentry.internal.modules.e_2) payload).a();
                break;
            case 21:
                ((io.sentry.android.ndk.e_2) payload).b.getClass();
                NativeScope.nativeClearAttachments();
                break;
            case 22:
                BaseCaptureStrategy strategy = (BaseCaptureStrategy) payload;
                ReplayCache replayCache = strategy.cache;
                if (replayCache != null) {
                    replayCache.close();
                }
                // After the cache is closed, both timestamps are reset, so the next recording
                // starts its timing from scratch.
                strategy.replayStartTimestamp.set(0L);
                strategy.setSegmentTimestamp(null);
                SentryId sentryId = SentryId.EMPTY_ID;
                io.sentry.android.replay.capture.b_2 idHolder = strategy.currentReplayIdDelegate;
                // getAndSet swaps in EMPTY_ID atomically and returns the old id; listeners are
                // notified only if the id really changed, so resetting a strategy that already
                // holds EMPTY_ID sends nothing.
                Object previousId = idHolder.b.getAndSet(sentryId);
                if (!Intrinsics.areEqual(previousId, sentryId)) {
                    io.sentry.android.replay.capture.a_2 notifyTask = new io.sentry.android.replay.capture.a_2(previousId, sentryId,
                            idHolder.d, 0);
                    BaseCaptureStrategy owner = idHolder.c;
                    SentryOptions options = owner.options;
                    // On the main thread the notice is submitted to the replay executor; on any
                    // other thread it runs inline, and a failure is logged at ERROR instead of
                    // reaching the caller.
                    if (options.getThreadChecker().isMainThread()) {
                        owner.replayExecutor.submit(new io.sentry.android.replay.util.i_2(new x_2(5, notifyTask),
                                "CaptureStrategy.runInBackground"));
                    } else {
                        try {
                            notifyTask.invoke();
                        } catch (Throwable error) {
                            options.getLogger()
                                    .log(SentryLevel.ERROR, "Failed to execute task CaptureStrategy.runInBackground",
                                    error);
                        }
                    }
                }
                break;
            case 23:
                LoggerBatchProcessor batchProcessor = (LoggerBatchProcessor) payload;
                // Cases 23 and 24 do the same thing: close the executor service, waiting at most
                // the configured shutdown timeout.
                batchProcessor.executorService.close(batchProcessor.options.getShutdownTimeoutMillis());
                break;
            case 24:
                LoggerBatchProcessor shutdownProcessor = (LoggerBatchProcessor) payload;
                shutdownProcessor.executorService.close(shutdownProcessor.options.getShutdownTimeoutMillis());
                break;
            case 25:
                RateLimiter rateLimiter = (RateLimiter) payload;
                // Each registered observer receives the limiter itself; an observer that throws
                // ends the loop, so the observers after it are not called.
                Iterator<RateLimiter.IRateLimitObserver> it = rateLimiter.rateLimitObservers.iterator();
                while (it.hasNext()) {
                    it.next().onRateLimitChanged(rateLimiter);
                }
                break;
            case 26:
                app.request.PendingRequest request = (app.request.PendingRequest) payload;
                // Cases 26 and 27 launch nothing: they only report the same failure message to the
                // pending callback's onError.
                request.callback().onError(new Error("Failed to launch the selector UI. Hint: ensure the `context` parameter is an Activity-based context."));
                break;
            case 27:
                app.channel.Completer completer = (app.channel.Completer) payload;
                completer.callback().onError(new Error("Failed to launch the selector UI. Hint: ensure the `context` parameter is an Activity-based context."));
                break;
            case 28:
                QueuedMessage message = (QueuedMessage) payload;
                try {
                    synchronized (message) {}
                    try {
                        // markProcessed runs in finally, so the message is marked processed even
                        // if handle throws; a DeliveryException is logged and rethrown wrapped in
                        // RuntimeException, and other exceptions pass through unwrapped.
                        message.target.handle(message.type, message.content);
                    } finally {
                        message.markProcessed(true);
                    }
                    break;
                } catch (DeliveryException e2) {
                    Logging.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e2);
                    throw new RuntimeException(e2);
                }
            default:
                // Reached by every number without its own case: it records event 1028 with the
                // analytics' current event time and then releases its listeners.
                Analytics analytics = (Analytics) payload;
                analytics.sendEvent(analytics.currentEventTime(), 1028, new AnalyticsEvent(25));
                analytics.listeners.release();
                break;
        }
    }
}
