/*
 * Holds six untyped fields that several unrelated groups of methods reuse in different roles, each
 * group casting them to the types it needs. The roles are a dependency container that forwards
 * lookups for declared keys only to the container in u_3, and an app-start extender that guards a
 * transaction and span with the locks in q and r. Others are a builder that checks required
 * properties before creating an EventRecord, drawable tint helpers, a builder and sender for
 * messaging request bundles, and helpers that match media periods and map them to timelines. An
 * instance has to stay in one role, since the same field holds a different type in each and is
 * cast accordingly.
 */
package io.sentry.android.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.myhampi.app.R;

import tasks.Task;
import kotlin.jvm.internal.Intrinsics;
import collect.MapBuilder;
import colors.ColorMixer;
import executors.InlineExecutor;
import components.DependencyContainer;
import components.DependencyKey;
import components.SetProvider;
import defaults.DefaultSets;
import enums.EnumCodes;
import errors.Callback;
import firebaseapp.Registry;
import gms.GmsVersionInfo;
import heartbeat.HeartBeatSource;
import heartbeat.HeartBeatStore;
import heartbeat.HeartBeatTracker;
import heartbeatstore.DateWrite;
import immutable.FixedList;
import immutable.FixedMap;
import inject.Lazy;
import installations.AuthToken;
import installations.InstallationsClient;
import io.sentry.IAppStartExtender;
import io.sentry.ISpan;
import io.sentry.ITransaction;
import io.sentry.Sentry;
import io.sentry.SentryDate;
import io.sentry.SentryLevel;
import io.sentry.SpanStatus;
import io.sentry.util.AutoClosableReentrantLock;
import media.PeriodData;
import media.TimelineData;
import mediasource.PeriodKey;
import mediautil.TimeConversions;
import metadata.AppMetadata;
import playback.PlaybackSnapshot;
import playback.PlayerCore;
import providers.Supplier;
import rpc.MessengerClient;
import rpc.RpcClient;
import rpc.RpcRequest;
import app.util.SharedUtils;
import transport.EventPayload;
import transport.EventRecord;
import useragent.UserAgentSource;
import widget.ColorFilterCache;
import widget.DrawableMutation;
import widget.ThemeColors;
import widget.TintManager;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;

public final class g0_2 implements IAppStartExtender, DependencyContainer {
    /**
     * Role-dependent: the container that lookups delegate to, the app-start transaction, the
     * event's metadata map, the installations client, a resource-id array for q(), or a period key
     * for w().
     */
    public Object u_3;
    public Object p;
    public Object r;
    public Object s;
    public Object t;
    public Object q;

    /**
     * Sets p and q to the declared keys, r to the keys allowed for getSet and s to the keys
     * allowed for getSetProvider; u_3, the container lookups forward to, isn't set here and must
     * be assigned before any lookup.
     */
    public g0_2(Set declared, Set setKeys, Set setProviderKeys) {
        // A null declared set becomes the empty set, so every lookup checked against p is reported
        // as undeclared instead of failing on null.
        Set declaredSet =
                declared == null ? Collections.EMPTY_SET
                        : Collections.unmodifiableSet(declared);
        this.p = declaredSet;

        final Map providers = Collections.EMPTY_MAP;

        this.r = setKeys;
        this.s = setProviderKeys;
        this.t = DefaultSets.INITIAL;

        // q gets its own copy of the declared keys, so getProvider accepts the keys
        // getDependencyInstance accepts; later changes to the caller's set show through p, which
        // is an unmodifiable view, but not through q.
        final HashSet declaredCopy = new HashSet<>(declaredSet);
        Iterator iterator = providers.values().iterator();
        if (iterator.hasNext()) {
            iterator.next().getClass();
            Callback.throwUnexpected();
            throw null;
        }
        this.q = Collections.unmodifiableSet(declaredCopy);
    }

    /**
     * Linear search of array for value; an empty array gives false. q() uses it to test a drawable
     * id against the id arrays kept in the fields.
     */
    public static boolean l(int value, final int[] array) {
        for (final int element : array) {
            if (element == value) {
                return true;
            }
        }
        return false;
    }

    /**
     * ColorStateList uses the first state set that matches, so disabled must come before pressed
     * and focused. The empty set must be last, where it acts as the fallback colour baseColor.
     */
    public static ColorStateList n(final Context context, final int baseColor) {
        int[][] states = new int[4][];
        int[] colors = new int[4];
        int highlight = ThemeColors.getThemeColor(context, R.attr.colorControlHighlight);
        states[0] = ThemeColors.DISABLED_STATE_SET;
        colors[0] = ThemeColors.getDisabledThemeColor(context, R.attr.colorButtonNormal);
        states[1] = ThemeColors.PRESSED_STATE_SET;
        // Pressed and focused share one colour, the theme highlight blended with baseColor, while
        // the disabled entry ignores baseColor and takes the theme's disabled button colour.
        colors[1] = ColorMixer.blend(highlight, baseColor);
        states[2] = ThemeColors.FOCUSED_STATE_SET;
        colors[2] = ColorMixer.blend(highlight, baseColor);
        states[3] = ThemeColors.EMPTY_STATE_SET;
        colors[3] = baseColor;
        return new ColorStateList(states, colors);
    }

    /** Finds the queued period that matches the player's current playing position. */
    public static PeriodKey o(PlayerCore player, FixedList queue, PeriodKey playingPeriod, PeriodData period) {
        TimelineData timeline = player.getCurrentTimeline();
        player.verifyApplicationThread();
        // With an empty player timeline the period index falls back to 0; otherwise it is the
        // index of the playing period's uid.
        boolean emptyTimeline = player.playbackInfo.timeline.isEmpty();
        int index = 0;
        int periodIndex;
        if (emptyTimeline) {
            periodIndex = 0;
        } else {
            PlaybackSnapshot info = player.playbackInfo;
            periodIndex = info.timeline.getIndexOfPeriod(info.periodId.periodUid);
        }
        Object periodUid;
        // periodUid comes from the current timeline and stays null when that timeline is empty;
        // then no key can match in s(), because equals with null is false.
        if (timeline.isEmpty()) {
            periodUid = null;
        } else {
            periodUid = timeline.getUidOfPeriod(periodIndex);
        }
        // -1 means there is no next ad group, used while an ad plays or the timeline is empty.
        // Otherwise the position is converted to microseconds and made relative to the period
        // start, e.g. 5000 ms in a period starting 2,000,000 µs into the window gives 3,000,000
        // µs.
        int nextAdGroupIndex = !player.isPlayingAd() && !timeline.isEmpty()
                ? timeline.getPeriod(periodIndex, period, false)
                        .getAdGroupIndexAfterPositionUs(
                                TimeConversions.msToUs(player.getCurrentPosition()) - period.positionInWindowUs)
                : -1;
        // The first queued key that matches wins, so queue order decides between several matching
        // keys.
        for (; index < queue.size(); index++) {
            PeriodKey candidate = (PeriodKey) queue.get(index);
            if (s(candidate, periodUid, player.isPlayingAd(), player.getCurrentAdGroupIndex(),
                    player.getCurrentAdIndexInAdGroup(), nextAdGroupIndex)) {
                return candidate;
            }
        }
        // playingPeriod is only a fallback for an empty queue; a non-empty queue with no match
        // returns null even when playingPeriod would match.
        if (queue.isEmpty() && playingPeriod != null
                && s(playingPeriod, periodUid, player.isPlayingAd(), player.getCurrentAdGroupIndex(),
                        player.getCurrentAdIndexInAdGroup(), nextAdGroupIndex)) {
            return playingPeriod;
        }
        return null;
    }

    /**
     * A key matches only for the same period uid. While an ad plays it must name the same ad group
     * and ad index; otherwise it must be a content key (ad group -1) whose next ad group equals
     * nextAdGroupIndex, e.g. a content key with next group 2 matches only when the position's next
     * ad group is 2.
     */
    public static boolean s(PeriodKey periodKey, Object periodUid, boolean playingAd, int adGroupIndex,
            int adIndexInAdGroup, int nextAdGroupIndex) {
        Object uid = periodKey.periodUid;
        int keyAdGroupIndex = periodKey.adGroupIndex;
        if (!uid.equals(periodUid)) {
            return false;
        }
        return playingAd && keyAdGroupIndex == adGroupIndex && periodKey.adIndexInAdGroup == adIndexInAdGroup
                || !playingAd && keyAdGroupIndex == -1 && periodKey.nextAdGroupIndex == nextAdGroupIndex;
    }

    /**
     * Applies the cached colour filter for color and mode to drawable; a null mode falls back to
     * the tint manager's default mode.
     */
    public static void u(Drawable drawable, int color, PorterDuff.Mode mode) {
        // Mutating first gives the drawable its own state, so the filter doesn't reach other
        // drawables sharing the same constant state; drawables that can't be mutated this way are
        // filtered in place.
        if (DrawableMutation.canSafelyMutate(drawable)) {
            drawable = drawable.mutate();
        }
        if (mode == null) {
            mode = TintManager.DEFAULT_MODE;
        }
        PorterDuffColorFilter filter;
        // The filter cache is shared, so lookups are serialized on the TintManager class lock.
        synchronized (TintManager.class) {
            filter = ColorFilterCache.getColorFilter(color, mode);
        }
        drawable.setColorFilter(filter);
    }

    @Override
    public Object getDependency(final Class key) {
        if (((Set) this.p).contains(DependencyKey.of(key))) {
            final Object dependency = ((DependencyContainer) u_3).getDependency(key);
            if (!key.equals(Lazy.class)) {
                return dependency;
            }
            return new SetProvider((Set) t, (Lazy) dependency);
        }
        // Undeclared keys go to Callback.throwUndeclared with the key in the message; null comes
        // back only if that call returns.
        Callback.throwUndeclared("Attempting to request an undeclared dependency ", key, ".");
        return null;
    }

    @Override
    public Supplier getSetProvider(final DependencyKey dependencyKey) {
        // Allowed keys are the ones given as setProviderKeys, held in s.
        if (((Set) s).contains(dependencyKey)) {
            return ((DependencyContainer) u_3).getSetProvider(dependencyKey);
        }
        Callback.throwUndeclared("Attempting to request an undeclared dependency Provider<Set<", dependencyKey, ">>.");
        return null;
    }

    @Override
    public Supplier getProviderByClass(final Class key) {
        // Goes through getProvider, so the class key must be in q.
        return getProvider(DependencyKey.of(key));
    }

    @Override
    public Set getSet(final DependencyKey dependencyKey) {
        // Allowed keys are the ones given as setKeys, held in r.
        if (((Set) r).contains(dependencyKey)) {
            return ((DependencyContainer) u_3).getSet(dependencyKey);
        }
        Callback.throwUndeclared("Attempting to request an undeclared dependency Set<", dependencyKey, ">.");
        return null;
    }

    @Override
    public Object getDependencyInstance(final DependencyKey dependencyKey) {
        // Same declared-key check as getDependency, but by key and with no Lazy wrapping.
        if (((Set) this.p).contains(dependencyKey)) {
            return ((DependencyContainer) u_3).getDependencyInstance(dependencyKey);
        }
        Callback.throwUndeclared("Attempting to request an undeclared dependency ", dependencyKey, ".");
        return null;
    }

    @Override
    public Supplier getProvider(final DependencyKey dependencyKey) {
        // Checks q, the constructor's copy of the declared keys.
        if (((Set) q).contains(dependencyKey)) {
            return ((DependencyContainer) u_3).getProvider(dependencyKey);
        }
        Callback.throwUndeclared("Attempting to request an undeclared dependency Provider<", dependencyKey, ">.");
        return null;
    }

    @Override
    public void b() {
        final AutoClosableReentrantLock lock = (AutoClosableReentrantLock) this.q;
        lock.acquire();
        try (AutoClosableReentrantLock held = lock) {
            // A non-null t means an earlier call already stored a span, and this call must not
            // replace it.
            if (t != null) {
                Sentry.getCurrentScopes()
                        .getOptions()
                        .getLogger()
                        .log(
                                SentryLevel.WARNING,
                                "App start is already being extended.");
                return;
            }

            final io.sentry.android.core.performance.g_2 appStart =
                    (io.sentry.android.core.performance.g_2) this.p;
            // All three conditions on the app-start object p must hold; any failure is logged as
            // the window having passed, and nothing is started.
            if (!appStart.g(true)
                    || appStart.C.get() != 0
                    || appStart.D.get()) {
                Sentry.getCurrentScopes()
                        .getOptions()
                        .getLogger()
                        .log(SentryLevel.WARNING, "Cannot extend app start: the app start window has already passed.");
                return;
            }

            final d_2 integration = (d_2) this.s;
            // When the integration in s is null or returns no holder, u_3 and t stay null, so a
            // later call can try again.
            if (integration != null) {
                final io.sentry.s0 maybeStartTransactionAndAppStartSpan =
                        integration.a();
                if (maybeStartTransactionAndAppStartSpan != null) {
                    u_3 = (ITransaction) maybeStartTransactionAndAppStartSpan.q;
                    t = (ISpan) maybeStartTransactionAndAppStartSpan.r;
                }
            }
        }
    }

    @Override
    public void h() {
        // Lock order is r then q, the same order p() uses, so the two methods never take these
        // locks in opposite orders.
        final AutoClosableReentrantLock outerLock = (AutoClosableReentrantLock) this.r;
        outerLock.acquire();
        try (AutoClosableReentrantLock heldOuter = outerLock) {
            final AutoClosableReentrantLock lock = (AutoClosableReentrantLock) this.q;
            lock.acquire();
            final ISpan appStartSpan;
            // Only the read of t happens under q; the finish runs outside it but still under r, so
            // finishing doesn't hold up b(), i() or r().
            try (AutoClosableReentrantLock held = lock) {
                appStartSpan = (ISpan) this.t;
            }
            if (appStartSpan != null && !appStartSpan.isFinished()) {
                appStartSpan.finish(SpanStatus.OK);
            }
        }
    }

    @Override
    public ISpan i() {
        final AutoClosableReentrantLock lock = (AutoClosableReentrantLock) this.q;
        lock.acquire();
        try (AutoClosableReentrantLock held = lock) {
            final ISpan appStartSpan = (ISpan) this.t;
            if (appStartSpan == null || appStartSpan.getFinishDate() != null) {
                return null;
            }

            return appStartSpan;
        }
    }

    /**
     * Adds one entry to the event's metadata map in u_3; if the map hasn't been set, the
     * missing-property message goes to b_2.f instead.
     */
    public void j(final String key, final String value) {
        final HashMap autoMetadata = (HashMap) this.u_3;
        if (autoMetadata != null) {
            autoMetadata.put(key, value);
        } else {
            com.google.gson.internal.b_2.f("Property \"autoMetadata\" has not been set");
        }
    }

    /**
     * Adds route with the timeline it belongs to: the new timeline when it contains the route's
     * period (index not -1), else the timeline kept for it in the previous map r. A null route, or
     * one found in neither, is left out.
     */
    public void k(
            final MapBuilder builder,
            final PeriodKey route,
            final TimelineData timeline) {
        if (route != null) {
            boolean routeExistsInTimeline = timeline.getIndexOfPeriod(route.periodUid) != -1;
            if (routeExistsInTimeline) {
                builder.put(route, timeline);
            } else {
                TimelineData timelineFromMap = (TimelineData) ((FixedMap) r).get(route);
                if (timelineFromMap != null) {
                    builder.put(route, timelineFromMap);
                }
            }
        }
    }

    /**
     * Collects every missing required field in a fixed order before failing, e.g. with p and t
     * null the message is "Missing required properties: transportName uptimeMillis". q is passed
     * through without a null check, and null is returned only if b_2.f returns.
     */
    public EventRecord m() {
        String missing = "";
        if (p == null) {
            missing = " transportName";
        }
        if (r == null) {
            missing = missing.concat(" encodedPayload");
        }
        if (s == null) {
            missing = missing.concat(" eventMillis");
        }
        if (t == null) {
            missing = missing.concat(" uptimeMillis");
        }
        if (u_3 == null) {
            missing = missing.concat(" autoMetadata");
        }
        if (!missing.isEmpty()) {
            com.google.gson.internal.b_2.f("Missing required properties:" + missing);
            return null;
        }
        return new EventRecord(
                (String) this.p,
                (Integer) this.q,
                (EventPayload) this.r,
                (Long) this.s,
                (Long) this.t,
                (HashMap) this.u_3);
    }

    /**
     * Finishes the app-start transaction with OK at the later of the app-start span's finish date
     * and traceEndDate; a missing or already finished transaction is left alone.
     */
    public void p(final SentryDate traceEndDate) {
        final AutoClosableReentrantLock outerLock = (AutoClosableReentrantLock) this.r;
        outerLock.acquire();
        try (AutoClosableReentrantLock heldOuter = outerLock) {
            final AutoClosableReentrantLock lock = (AutoClosableReentrantLock) this.q;
            lock.acquire();
            final ISpan transaction;
            final ISpan appStartSpan;
            try (AutoClosableReentrantLock held = lock) {
                // Both references are read together under q, the lock b() holds while storing
                // them, so they come from the same extension.
                transaction = (ITransaction) this.u_3;
                appStartSpan = (ISpan) this.t;
            }
            if (transaction != null && !transaction.isFinished()) {
                // If the span finished after traceEndDate, the transaction ends at the span's
                // finish; an unfinished or absent span has no finish date, so traceEndDate is
                // used.
                SentryDate spanEndDate = null;
                if (appStartSpan != null) {
                    spanEndDate = appStartSpan.getFinishDate();
                }

                // keep the span's end date when it compares favourably to the given one
                final SentryDate newEndTimestamp =
                        spanEndDate != null && spanEndDate.isAfter(traceEndDate) ? spanEndDate : traceEndDate;

                transaction.finish(SpanStatus.OK, newEndTimestamp);
            }
        }
    }

    /**
     * Maps a drawable resource to its tint list, or null when none applies. Fixed ids are checked
     * first, then the id arrays q, t and u_3 in that order, so an id present in several arrays
     * gets the first one's tint.
     */
    public ColorStateList q(Context context, int resId) {
        ColorStateList tintList = null;
        if (resId == R.drawable.abc_edit_text_material) {
            tintList = context.getColorStateList(R.color.abc_tint_edittext);
        } else if (resId == R.drawable.abc_switch_track_mtrl_alpha) {
            tintList = context.getColorStateList(R.color.abc_tint_switch_track);
        } else if (resId == R.drawable.abc_switch_thumb_material) {
            int[][] states = new int[3][];
            int[] colors = new int[3];
            ColorStateList thumbColor = ThemeColors.getThemeColorStateList(context, R.attr.colorSwitchThumbNormal);
            // A stateful theme thumb list supplies its own disabled and default colours (0 if no
            // disabled entry matches); otherwise the disabled colour comes from the theme's
            // disabled variant of the same attribute. Checked always uses colorControlActivated.
            if (thumbColor != null && thumbColor.isStateful()) {
                states[0] = ThemeColors.DISABLED_STATE_SET;
                colors[0] = thumbColor.getColorForState(states[0], 0);
                states[1] = ThemeColors.CHECKED_STATE_SET;
                colors[1] = ThemeColors.getThemeColor(context, R.attr.colorControlActivated);
                states[2] = ThemeColors.EMPTY_STATE_SET;
                colors[2] = thumbColor.getDefaultColor();
            } else {
                states[0] = ThemeColors.DISABLED_STATE_SET;
                colors[0] = ThemeColors.getDisabledThemeColor(context, R.attr.colorSwitchThumbNormal);
                states[1] = ThemeColors.CHECKED_STATE_SET;
                colors[1] = ThemeColors.getThemeColor(context, R.attr.colorControlActivated);
                states[2] = ThemeColors.EMPTY_STATE_SET;
                colors[2] = ThemeColors.getThemeColor(context, R.attr.colorSwitchThumbNormal);
            }
            tintList = new ColorStateList(states, colors);
        } else if (resId == R.drawable.abc_btn_default_mtrl_shape) {
            // Button tints all come from n() and differ only in base colour: the normal button
            // colour, transparent for borderless buttons, and the accent colour for coloured
            // buttons.
            tintList = n(context, ThemeColors.getThemeColor(context, R.attr.colorButtonNormal));
        } else if (resId == R.drawable.abc_btn_borderless_material) {
            tintList = n(context, Color.TRANSPARENT);
        } else if (resId == R.drawable.abc_btn_colored_material) {
            tintList = n(context, ThemeColors.getThemeColor(context, R.attr.colorAccent));
        } else if (resId == R.drawable.abc_spinner_mtrl_am_alpha ||
                resId == R.drawable.abc_spinner_textfield_background_material) {
            tintList = context.getColorStateList(R.color.abc_tint_spinner);
        } else if (l(resId, (int[]) this.q)) {
            tintList = ThemeColors.getThemeColorStateList(context, R.attr.colorControlNormal);
        } else if (l(resId, (int[]) this.t)) {
            tintList = context.getColorStateList(R.color.abc_tint_default);
        } else if (l(resId, (int[]) this.u_3)) {
            tintList = context.getColorStateList(R.color.abc_tint_btn_checkable);
        } else if (resId == R.drawable.abc_seekbar_thumb_material) {
            tintList = context.getColorStateList(R.color.abc_tint_seek_thumb);
        }
        return tintList;
    }

    /**
     * True only while a transaction stored by b() exists and isn't finished; read under q.
     */
    public boolean r() {
        final AutoClosableReentrantLock lock = (AutoClosableReentrantLock) this.q;
        lock.acquire();
        try (AutoClosableReentrantLock held = lock) {
            final ISpan appStartTransaction = (ITransaction) this.u_3;
            return appStartTransaction != null && !appStartTransaction.isFinished();
        }
    }

    /**
     * Fills bundle with the fields a messaging request sends: sender and scope, app id and
     * versions, a hash of the app name, the API key for requests, the installations auth token and
     * id, and heartbeat headers when due. Failures while waiting for the installation id
     * propagate, but auth token failures are only logged.
     */
    public void t(String sender, Bundle bundle, boolean isRequest)
            throws InterruptedException,
            ExecutionException {
        bundle.putString("scope", "*");
        bundle.putString("sender", sender);
        bundle.putString("subtype", sender);
        Registry registry = (Registry) this.p;
        registry.ensureNotDeleted();
        bundle.putString("gmp_app_id", registry.options.applicationId);
        bundle.putString("gmsv", Integer.toString(((AppMetadata) this.q).getGmsVersionCode()));
        bundle.putString("osv", Integer.toString(Build.VERSION.SDK_INT));
        bundle.putString("app_ver", ((AppMetadata) this.q).getAppVersionCode());
        AppMetadata metadata = (AppMetadata) this.q;
        String appVersionName;
        // The version name is filled in lazily on first use, under the metadata object's lock, so
        // concurrent callers see it populated before reading it.
        synchronized (metadata) {
            if (metadata.appVersionName == null) {
                metadata.populateAppVersionInfo();
            }
            appVersionName = metadata.appVersionName;
        }
        bundle.putString("app_ver_name", appVersionName);
        Registry appRegistry = (Registry) this.p;
        appRegistry.ensureNotDeleted();
        String appName = appRegistry.name;
        String appNameHash;
        try {
            // The app name is hashed with SHA-1 and Base64-encoded URL-safe without wrapping or
            // padding; if SHA-1 isn't available, the fixed error marker is sent instead.
            appNameHash = Base64.encodeToString(MessageDigest.getInstance("SHA-1").digest(appName.getBytes()),
                    Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        } catch (NoSuchAlgorithmException e) {
            appNameHash = "[HASH-ERROR]";
        }
        bundle.putString("firebase-app-name-hash", appNameHash);
        // The API key is added only when isRequest is true.
        if (isRequest) {
            Registry keyRegistry = (Registry) this.p;
            keyRegistry.ensureNotDeleted();
            bundle.putString("Goog-Api-Key", keyRegistry.options.apiKey);
        }
        try {
            String authToken =
                    ((AuthToken)
                            SharedUtils.awaitTask(
                                    ((InstallationsClient) this.u_3).getAuthToken()))
                            .token;
            // An empty token is logged and its header left out; the bundle is still completed.
            if (!TextUtils.isEmpty(authToken)) {
                bundle.putString("Goog-Firebase-Installations-Auth", authToken);
            } else {
                Log.w("FirebaseMessaging", "FIS auth token is empty");
            }
        } catch (ExecutionException | InterruptedException e) {
            Log.e("FirebaseMessaging", "Failed to get FIS auth token", e);
        }
        bundle.putString(
                "appid",
                (String)
                        SharedUtils.awaitTask(
                                ((InstallationsClient) this.u_3).getInstallationId()));
        bundle.putString("cliv", "fcm-25.1.1");
        HeartBeatSource heartBeat = (HeartBeatSource) ((Supplier) this.t).get();
        UserAgentSource userAgent = (UserAgentSource) ((Supplier) this.s).get();
        // Heartbeat headers need both suppliers to return a value; either one being null skips
        // them.
        if (heartBeat != null && userAgent != null) {
            HeartBeatTracker tracker = (HeartBeatTracker) heartBeat;
            int logType;
            synchronized (tracker) {
                long currentTimeMillis = System.currentTimeMillis();
                HeartBeatStore store = (HeartBeatStore) tracker.storeSupplier.get();
                boolean shouldSend;
                synchronized (store) {
                    shouldSend = store.shouldSendHeartBeat(HeartBeatStore.GLOBAL_KEY, currentTimeMillis);
                }
                // When the store reports a heartbeat as due, the formatted current date is written
                // back to its storage and logType becomes 3, which adds the log-type and
                // user-agent headers; logType 1 adds neither.
                if (shouldSend) {
                    synchronized (store) {
                        String date = HeartBeatStore.formatDate(System.currentTimeMillis());
                        store.storage.write(new DateWrite(store, date));
                    }
                    logType = 3;
                } else {
                    logType = 1;
                }
            }
            if (logType != 1) {
                bundle.putString(
                        "Firebase-Client-Log-Type",
                        Integer.toString(EnumCodes.codeOf(logType)));
                bundle.putString("Firebase-Client", userAgent.getUserAgent());
            }
        }
    }

    public Task v(
            final String sender,
            final Bundle extras,
            final boolean isRequest) {
        // Errors from t() are returned as a failed task, not thrown.
        try {
            t(sender, extras, isRequest);
        } catch (InterruptedException | ExecutionException e) {
            return SharedUtils.failedTask(e);
        }
        RpcClient rpcClient = (RpcClient) this.r;
        InlineExecutor executor = InlineExecutor.INSTANCE;
        GmsVersionInfo gmsInfo = rpcClient.gmsInfo;
        // older service versions go through the instance id service instead of the messenger
        if (gmsInfo.getGmsCoreVersion() < 12000000) {
            // On the older path a zero service flag fails the task with MISSING_INSTANCEID_SERVICE
            // instead of sending.
            if (gmsInfo.getInstanceIdServiceFlag() != 0) {
                return rpcClient.sendViaService(extras).continueWithTask(executor, new io.sentry.s0(11, rpcClient, extras));
            }
            return SharedUtils.failedTask(new IOException("MISSING_INSTANCEID_SERVICE"));
        }
        MessengerClient messenger = MessengerClient.getInstance(rpcClient.context);
        int requestId;
        // Request ids come from a counter on the shared messenger instance; incrementing it under
        // its lock keeps ids distinct across concurrent senders.
        synchronized (messenger) {
            requestId = messenger.nextRequestId++;
        }
        return messenger.send(new RpcRequest(requestId, 1, extras, 1)).continueWith(executor, io.sentry.hints.j_2.p);
    }

    /**
     * Rebuilds the period-to-timeline map r for a new timeline. With a non-empty queue q it covers
     * each queued key, plus s when s isn't queued; with an empty queue it covers t, u_3 and s,
     * skipping a key equal to one already added. k() falls back to the old r, so r is replaced
     * only after every key is resolved.
     */
    public void w(final TimelineData timeline) {
        final MapBuilder builder = new MapBuilder(4, 5);
        if (!((FixedList) this.q).isEmpty()) {
            for (int i = 0; i < ((FixedList) this.q).size(); i++) {
                this.k(builder, (PeriodKey) ((FixedList) this.q).get(i), timeline);
            }
            if (!((FixedList) this.q).contains((PeriodKey) this.s)) {
                this.k(builder, (PeriodKey) this.s, timeline);
            }
        } else {
            this.k(builder, (PeriodKey) this.t, timeline);
            // areEqual treats two nulls as equal, and k() ignores a null key anyway.
            if (!Intrinsics.areEqual((PeriodKey) this.u_3, (PeriodKey) this.t)) {
                this.k(builder, (PeriodKey) this.u_3, timeline);
            }
            if (!Intrinsics.areEqual((PeriodKey) this.s, (PeriodKey) this.t)
                    && !Intrinsics.areEqual(
                    (PeriodKey) this.s, (PeriodKey) this.u_3)) {
                this.k(builder, (PeriodKey) this.s, timeline);
            }
        }
        this.r = builder.build();
    }

    /**
     * Leaves every field null; callers assign the fields their role needs before calling that
     * role's methods.
     */
    public g0_2() {}
}
