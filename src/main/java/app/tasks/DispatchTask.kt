/*
 * Runs one of many small deferred jobs, chosen by an integer kind, on whatever thread executes
 * this Runnable. The constructor stores an untyped subject and argument, and run casts both to the
 * pair the chosen kind expects, so a mismatched pair fails with ClassCastException only when run
 * is called. Most kinds hand a result or error to a callback, complete a task source or reply on a
 * Flutter method channel. The longer jobs, such as the recorder loop, the player update, the media
 * timeline and request attachment, live in private run overloads chosen by the cast types, and any
 * kind outside 0 to 28 falls to the queue branch at the end.
 */
package app.tasks

import android.content.Intent
import android.graphics.Typeface
import android.media.MediaFormat
import android.net.Uri
import android.view.ViewGroup
import app.analytics.AnalyticsEvent
import app.channel.Completer
import app.command.Command
import app.context.ContextHolder
import app.errors.Error
import app.error.Failure
import app.listener.Listener
import app.media.Controller
import app.media.MediaHolder
import app.media.MediaSource
import app.output.ResultSink
import app.request.PendingRequest
import player.Lock
import app.player.PeriodPosition
import app.player.Player
import app.player.PlaybackInfo
import app.player.SinglePeriodTimeline
import app.playlist.Track
import app.provider.Provider
import app.provider.Queue
import app.receiver.Receiver
import app.receiver.Task
import app.recorder.Recorder
import app.recorder.RecorderConfig
import firebaseapp.Registry
import app.request.Request
import app.request.RequestTarget
import app.request.Response
import app.result.Result
import app.session.SessionHolder
import app.sink.FrameSink
import app.source.ProgressiveMediaPeriod
import providers.Supplier
import app.text.FontRenderer
import app.timeline.MediaTimeline
import app.timeline.PlaceholderTimeline
import app.tracker.RequestGroup
import app.video.EventDispatch
import app.video.VideoEvent
import app.video.VideoHolder
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService
import io.sentry.s0
import java.util.Arrays
import java.util.HashSet
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref
import mediasource.PeriodKey
import tasks.TaskResultSource

/**
 * kind selects the job, subject is the object acted on and argument is the value delivered to it;
 * neither is type-checked until run.
 */
public class DispatchTask(
    val kind: Int,
    val subject: Any?,
    val argument: Any?
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val packet = subject as Packet
                val sink = argument as ResultSink
                // The packet is built here at run time, so the sink receives the packet's state as
                // it is when this task executes, not when the task was created.
                sink.accept(packet.build())
            }
            1 -> {
                val pendingRequest = subject as PendingRequest
                val result = argument as Result
                pendingRequest.callback().onResult(result)
            }
            2 -> {
                val pendingRequest = subject as PendingRequest
                // The reference's element is read at run time, so a value stored into it after
                // this task was created is the one reported.
                val value = (argument as Ref.ObjectRef<Any?>).element
                pendingRequest.callback().onError(value)
            }
            3 -> {
                val pendingRequest = subject as PendingRequest
                val error = argument as Error
                pendingRequest.callback().onError(error)
            }
            4 -> run(subject as RecorderConfig, argument as CountDownLatch)
            5 -> {
                val result = subject as s0
                val exception = argument as Exception
                // When the handler field is null the exception goes nowhere; otherwise it is
                // reported with code "-1" and the exception's message.
                val resultHandler = result.q as MethodChannel.Result?
                resultHandler?.error("-1", exception.message, exception)
            }
            6 -> {
                val result = subject as s0
                val bytes = argument as ByteArray
                // The raw bytes are sent as the success value, only when a handler is present.
                val resultHandler = result.q as MethodChannel.Result?
                resultHandler?.success(bytes)
            }
            7 -> {
                val session = subject as android.support.v4.media.session.u_2
                val command = argument as Command
                // Replies with the command's value; kinds 7 and 8 mirror kinds 6 and 5 for a
                // different holder type.
                val handler = session.q as MethodChannel.Result?
                handler?.success(command.value)
            }
            8 -> {
                val session = subject as android.support.v4.media.session.u_2
                val exception = argument as Exception
                val handler = session.q as MethodChannel.Result?
                handler?.error("-1", exception.message, exception)
            }
            9 -> {
                val completer = subject as Completer
                val value = (argument as Ref.ObjectRef<Any?>).element
                completer.callback().onError(value)
            }
            10 -> {
                val completer = subject as Completer
                val result = argument as Result
                completer.callback().onResult(result)
            }
            11 -> {
                val completer = subject as Completer
                val failure = argument as Failure
                completer.callback().onError(failure)
            }
            12 -> {
                val completer = subject as Completer
                val error = argument as Error
                completer.callback().onError(error)
            }
            13 -> run(subject as Player, argument as PlaybackInfo)
            14 -> {
                val appName = subject as String
                val completionSource = argument as TaskResultSource
                // Both the lookup and the delete run inside the try. An IllegalStateException from
                // either still completes the source with null, exactly as a successful delete
                // does, while any other exception fails it.
                try {
                    Registry.getInstance(appName).delete()
                    completionSource.setResult(null)
                } catch (exception: IllegalStateException) {
                    completionSource.setResult(null)
                } catch (exception: Exception) {
                    completionSource.setException(exception)
                }
            }
            15 -> {
                val holder = subject as ContextHolder
                // Waits until the lock is released before reporting the event.
                synchronized(argument as Lock) {}
                val analytics = holder.listener.player.analytics
                analytics.sendEvent(
                    analytics.createEventTime(analytics.periodTracker.currentPeriod as PeriodKey),
                    1013,
                    AnalyticsEvent(11)
                )
            }
            16 -> {
                val sessionHolder = subject as SessionHolder
                val event = argument as VideoEvent
                val dispatcher = (sessionHolder.target as VideoHolder).eventDispatcher
                val handler = dispatcher.handler
                // Without a handler the event is skipped; otherwise it is posted rather than
                // delivered inline, so it reaches listeners on the handler's own schedule.
                if (handler != null) {
                    handler.post(EventDispatch(dispatcher, event, 2))
                }
            }
            17 -> run(subject as Intent, argument as CountDownLatch)
            18 -> {
                val receiver = subject as Receiver
                val intent = argument as Intent
                receiver.handleIntent(intent)
            }
            19 -> {
                val task = subject as Task
                val completionSource = argument as TaskResultSource
                try {
                    // The task runs synchronously on this thread, and its return value, which may
                    // be null, or any Exception it throws completes the source on exactly one
                    // path.
                    val callResult = task.execute()
                    completionSource.setResult(callResult)
                } catch (exception: Exception) {
                    completionSource.setException(exception)
                }
            }
            20 -> run(subject as Request, argument as Response)
            21 -> run(
                subject as RequestGroup,
                argument as Request
            )
            22 -> run(
                subject as FontRenderer,
                argument as Typeface
            )
            23 -> run(
                subject as Controller,
                argument as MediaSource
            )
            24 -> {
                val track = subject as Track
                val uri = argument as Uri
                // The pending flag is cleared before loading, so it already reads false while load
                // runs.
                track.loadPending = false
                track.load(uri)
            }
            25 -> {
                val listener = subject as Listener
                val arrayList = argument as ArrayList<Any?>
                listener.delegate.onResults(arrayList)
            }
            26 -> {
                val viewGroup = subject as ViewGroup
                viewGroup.endViewTransition(null)
                throw NullPointerException()
            }
            27 -> run(
                subject as ProgressiveMediaPeriod,
                argument as MediaTimeline
            )
            28 -> {
                val provider = subject as Provider
                val supplier = argument as Supplier<Any?>
                // The value is supplied only while the delegate still holds the UNSET marker, so
                // only the first call gets through and any later call takes the else branch.
                if (provider.delegate === Provider.UNSET) {
                    // The handler is read and cleared and the delegate is set under a single lock,
                    // but the handler itself is called after that lock is released.
                    val oldHandler = synchronized(provider) {
                        val handler = provider.handler
                        provider.handler = null
                        provider.delegate = supplier
                        handler
                    }
                    // Tells the waiting handler; throws if none was registered before provide() ran.
                    oldHandler!!.handle(supplier)
                } else {
                    com.google.gson.internal.b_2.f("provide() can be called only once.")
                }
            }
            else -> {
                val queue = subject as Queue
                val supplier = argument as Supplier<Any?>
                // Both branches run under the queue's lock. While values is null the supplier is
                // kept unevaluated in pending; once values exists, get() is called at once and
                // only its result is stored.
                synchronized(queue) {
                    if (queue.values == null) {
                        queue.pending.add(supplier)
                    } else {
                        queue.values.add(supplier.get())
                    }
                }
            }
        }
    }

    /**
     * Records audio on the calling thread until the config stops running. The latch is counted
     * down right after startup so a waiter is released once recording begins, and again in finally
     * so it is also released when setup throws; further countDown calls on a latch already at zero
     * have no effect.
     */
    private fun run(recorderConfig: RecorderConfig, countDownLatch: CountDownLatch) {
        var frameSink: FrameSink? = null
        var frameSource: Recorder? = null
        try {
            // The first element of the pair is the encoder that receives frames, and the second is
            // the format used to build the recorder.
            val pair = io.sentry.config.a_2.f(recorderConfig.config, recorderConfig)
            val encoder = pair.first as FrameSink
            frameSink = encoder
            val mediaFormat = pair.second as MediaFormat
            val recorder = Recorder(recorderConfig.config, mediaFormat)
            frameSource = recorder
            // Recording and encoding both start before the recorder is published and the start is
            // announced, so listeners are never handed a recorder that has not started.
            recorder.audioRecord.startRecording()
            encoder.start()
            recorderConfig.recorder = recorder
            recorderConfig.notifyStarted()
            countDownLatch.countDown()
            while (recorderConfig.isRunning()) {
                // While paused with a pause event set, the loop sends PAUSE and blocks in acquire
                // until resumed, then re-checks isRunning before reading again.
                if (recorderConfig.pauseEvent != null && recorderConfig.paused.get()) {
                    recorderConfig.listener.events.send(Command.PAUSE)
                    recorderConfig.resumeSignal.acquire()
                    continue
                }
                val byteArray = recorder.read()
                // Empty reads are skipped instead of being passed to the encoder.
                if (byteArray.size == 0) {
                    continue
                }
                encoder.encode(byteArray)
            }
        } catch (exception: Exception) {
            // Any exception from setup or from the loop goes to the listener, and cleanup still
            // follows in finally.
            recorderConfig.listener.onError(exception)
        } finally {
            // Either frameSource or frameSink may still be null here if setup failed before it was
            // created, and release receives them as they are.
            countDownLatch.countDown()
            recorderConfig.recorder = null
            recorderConfig.release(frameSource, frameSink)
        }
    }

    private fun run(request: Request, response: Response) {
        // beforeAttach runs before the response is assigned and onAttached runs after it, so only
        // the second callback sees this response on the request.
        response.beforeAttach.run()
        request.response = response
        request.onAttached.run()
    }

    private fun run(requestGroup: RequestGroup, request: Request) {
        synchronized(requestGroup) {
            // The snapshot copies active before the new request is added, so it holds only the
            // requests that were already active; the new request is dispatched first, then each
            // earlier one.
            val snapshot = HashSet(requestGroup.active)
            requestGroup.pending.remove(request)
            requestGroup.active.add(request)
            val response = request.response
            val session = response?.session
            // The request's key is removed from byKey only when a response exists but has no
            // session or its target is not retained. When the response is null, the key lookup is
            // null as well, so nothing is removed.
            if (response == null || session == null || !(session.target as RequestTarget).isRetained()) {
                if (request.response?.key() != null) {
                    (requestGroup.byKey as HashMap<Any?, Any?>).remove(request.response?.key())
                }
            }
            requestGroup.dispatch(request)
            for (other in snapshot) {
                requestGroup.dispatch(other)
            }
        }
    }

    private fun run(fontRenderer: FontRenderer, typeface: Typeface): Unit {
        fontRenderer.applyTypeface(typeface)
    }

    private fun run(controller: Controller, mediaSource: MediaSource): Unit {
        val callbacks = controller.callbacks
        // Looks up the tracked Track for the source's uri and reloads it with true.
        val uri = mediaSource.uri
        ((callbacks.p as MediaHolder).tracker.tracks.get(uri) as Track).reload(true)
    }

    private fun run(player: Player, playbackInfo: PlaybackInfo) {
        // Acks are subtracted first: with 3 pending and 2 acked in this info, 1 remains, so only
        // the discontinuity flag and reason are recorded and the new state waits until the count
        // reaches 0.
        player.pendingOperationAcks -= playbackInfo.operationAcks
        val pendingQueueOperations = player.pendingOperationAcks
        if (playbackInfo.positionDiscontinuity) {
            // The reason is kept across calls, so the update that finally reaches 0 reports the
            // latest reason recorded.
            player.pendingDiscontinuityReason = playbackInfo.discontinuityReason
            player.pendingDiscontinuity = true
        }
        if (pendingQueueOperations == 0) {
            val newPlaybackInfo = playbackInfo.info as PeriodPosition
            var discontinuityPositionUs = -9223_372_036_854_775_807L
            var positionDiscontinuity = false
            val oldTimeline = player.playbackInfo.timeline
            val newTimeline = newPlaybackInfo.timeline
            // Going from a non-empty to an empty timeline resets masking to index -1 and position
            // 0.
            if (!oldTimeline.isEmpty() && newTimeline.isEmpty()) {
                player.maskingWindowIndex = -1
                player.maskingPositionMs = 0L
            }
            if (!newTimeline.isEmpty()) {
                val singlePeriodTimelines = (newTimeline as SinglePeriodTimeline).timelines
                val timelines = Arrays.asList(*singlePeriodTimelines)
                val timelinesCountEquals = timelines.size == player.trackStates.size
                // One timeline per track state is required, and the check runs before any track
                // state is assigned.
                Checks.checkState(timelinesCountEquals)
                for (i in timelines.indices) {
                    player.trackStates[i].timeline = timelines[i]
                }
            }
            if (player.pendingDiscontinuity) {
                // A discontinuity is reported only if the period or the start position actually
                // changed.
                positionDiscontinuity =
                    newPlaybackInfo.periodId != player.playbackInfo.periodId ||
                        newPlaybackInfo.startPositionUs != player.playbackInfo.positionUs
                if (positionDiscontinuity) {
                    // For a non-ad period the period's offset is added, so a start of 5_000_000
                    // with an offset of 1_000_000 gives 6_000_000. Ad periods and empty timelines
                    // use the start position unchanged.
                    if (!newTimeline.isEmpty() && !newPlaybackInfo.periodId.isAd()) {
                        val positionUs = newPlaybackInfo.startPositionUs
                        val periodUid = newPlaybackInfo.periodId.periodUid
                        val period = player.period
                        newTimeline.getPeriod(periodUid, period)
                        discontinuityPositionUs = positionUs + period.offsetUs
                    } else {
                        discontinuityPositionUs = newPlaybackInfo.startPositionUs
                    }
                } else {
                    // With no actual change, the same sentinel value as the initial one is passed.
                    discontinuityPositionUs = -9223_372_036_854_775_807L
                }
            } else {
                discontinuityPositionUs = -9223_372_036_854_775_807L
            }
            // The flag is cleared before the update, so the next batch of acks starts with no
            // discontinuity carried over.
            player.pendingDiscontinuity = false
            player.updatePlaybackInfo(
                newPlaybackInfo,
                1,
                positionDiscontinuity,
                player.pendingDiscontinuityReason,
                discontinuityPositionUs,
                -1,
                false
            )
        }
    }

    private fun run(period: ProgressiveMediaPeriod, mediaTimeline: MediaTimeline) {
        // The given timeline is used only when header is null; otherwise a placeholder built with
        // the sentinel value stands in, while durationUs is still taken from the given timeline.
        period.timeline = if (period.header == null) mediaTimeline else PlaceholderTimeline(-9223_372_036_854_775_807L)
        period.durationUs = mediaTimeline.getDurationUs()
        var isLive = false
        // Liveness is decided only when the length is unknown, and then a duration equal to the
        // sentinel marks the period live; a known length always gives not live.
        if (!period.lengthKnown) {
            val duration = mediaTimeline.getDurationUs()
            isLive = (duration == -9223_372_036_854_775_807L)
        }
        period.isLive = isLive
        period.dataType = if (period.isLive) 7 else 1
        // A prepared period reports the change to its listener, while an unprepared one tries to
        // finish preparing instead.
        if (period.prepared) {
            period.listener.onTimelineChanged(period.durationUs, mediaTimeline.isSeekable(), period.isLive)
        } else {
            period.tryFinishPrepare()
        }
    }

    private fun run(intent: Intent, countDownLatch: CountDownLatch) {
        // Hands the intent and the latch to the messaging service's shared background executor,
        // which runs the Dart callback in its background isolate.
        FlutterFirebaseMessagingBackgroundService.flutterBackgroundExecutor.executeDartCallbackInBackgroundIsolate(intent, countDownLatch)
    }
}
