package io.sentry.android.core;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.*;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import com.myhampi.app.R;
import components.*;
import firebaseapp.Registry;
import gms.GmsVersionInfo;
import heartbeat.*;
import immutable.*;
import inject.Lazy;
import installations.InstallationsClient;
import io.sentry.*;
import io.sentry.android.core.performance.g_2;
import io.sentry.util.AutoClosableReentrantLock;
import java.util.*;
import java.util.concurrent.*;
import media.*;
import mediasource.PeriodKey;
import metadata.AppMetadata;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import playback.*;
import providers.Supplier;
import rpc.RpcClient;
import tasks.Task;
import transport.*;
import useragent.UserAgentSource;

@RunWith(RobolectricTestRunner.class)
public class G0_2Test {
    private static final DependencyKey TEXT = DependencyKey.of(String.class);

    @Test
    public void containerForwardsDeclaredKeysWrapsLazyAndReportsTheRest() {
        g0_2 c = new g0_2(Set.of(TEXT, DependencyKey.of(Lazy.class)), Set.of(TEXT), Set.of());
        c.u_3 = inner(Map.of(TEXT, "text", DependencyKey.of(Lazy.class), (Lazy) () -> "later"));
        assertEquals("text", c.getDependency(String.class));
        assertEquals("later", ((SetProvider) c.getDependency(Lazy.class)).get());
        assertEquals("Attempting to request an undeclared dependency class java.lang.Integer.",
                assertThrows(IllegalArgumentException.class, () -> c.getDependency(Integer.class)).getMessage());
        assertEquals(Set.of("text"), c.getSet(TEXT));
        assertThrows(IllegalArgumentException.class, () -> c.getSetProvider(TEXT));
    }

    @Test
    public void tintsComeFromTheAppColoursAndTheme() {
        Context app = RuntimeEnvironment.getApplication();
        Context context = new ContextThemeWrapper(app, app.getApplicationInfo().theme);
        g0_2 tints = new g0_2();
        tints.q = tints.t = tints.u_3 = new int[] {1};
        assertEquals(0xFFBDBDBD, tints.q(context, R.drawable.abc_edit_text_material)
                .getColorForState(new int[] {-android.R.attr.state_enabled}, 0));
        int[] checked = {android.R.attr.state_enabled, android.R.attr.state_checked};
        assertEquals(0xFF3F51B5, tints.q(context, R.drawable.abc_switch_thumb_material).getColorForState(checked, 0));
        assertEquals(0xFFA0A1A1, tints.q(context, R.drawable.abc_btn_default_mtrl_shape)
                .getColorForState(new int[] {android.R.attr.state_enabled, android.R.attr.state_pressed}, 0));
        assertEquals(0xFF8A8A8A, tints.q(context, 1).getDefaultColor());
        assertNull(tints.q(context, 4));

        ColorDrawable drawable = new ColorDrawable(0xFF000000);
        g0_2.u(drawable, 0xFF00FF00, null);
        assertEquals(new PorterDuffColorFilter(0xFF00FF00, PorterDuff.Mode.SRC_IN), drawable.getColorFilter());
    }

    @Test
    public void mediaPeriodsMatchThePlayerAndTheMapIsRebuilt() {
        TimelineData timeline = new TimelineData(new PeriodData("a", 1_000_000, 2_000_000, 8_000_000));
        PlayerCore player = new PlayerCore(new PlaybackSnapshot(timeline, new PeriodKey("a", -1, -1, 1)));
        player.positionMs = 5000;
        PeriodKey before = new PeriodKey("a", -1, -1, 0);
        PeriodKey next = new PeriodKey("a", -1, -1, 1);
        assertSame(next, g0_2.o(player, new FixedList(before, next), null, new PeriodData()));
        assertSame(next, g0_2.o(player, new FixedList(), next, new PeriodData()));

        TimelineData old = new TimelineData();
        PeriodKey gone = new PeriodKey("b", -1, -1, -1);
        g0_2 tracker = new g0_2();
        tracker.q = new FixedList();
        tracker.r = new FixedMap(Map.of(gone, old));
        tracker.t = next;
        tracker.u_3 = next;
        tracker.s = gone;
        tracker.w(timeline);
        assertEquals(Map.of(next, timeline, gone, old), tracker.r);
        tracker.q = new FixedList(gone, next);
        tracker.r = new FixedMap(Map.of());
        tracker.w(timeline);
        assertEquals(Map.of(next, timeline), tracker.r);
    }

    @Test
    public void appStartExtensionTracksItsSpanAndTransaction() {
        g0_2 ext = extender(new g_2());
        ext.b();
        assertTrue(ext.r());
        SentryTracer span = (SentryTracer) ext.i();
        assertSame(ext.t, span);
        ext.h();
        assertEquals(SpanStatus.OK, span.status);
        assertNull(ext.i());
        ext.p(new SentryDate(0));
        assertSame(span.getFinishDate(), ((SentryTracer) ext.u_3).getFinishDate());
        List<String> log = recordLog();
        ext.b();
        g_2 late = new g_2();
        late.A -= 60_001;
        g0_2 tooLate = extender(late);
        tooLate.b();
        assertNull(tooLate.i());
        assertEquals(List.of("App start is already being extended.",
                "Cannot extend app start: the app start window has already passed."), log);
    }

    @Test
    public void eventRecordIsBuiltFromItsFields() {
        g0_2 builder = new g0_2();
        builder.u_3 = new HashMap<>();
        builder.j("sdk", "35");
        builder.p = "fcm";
        builder.r = new EventPayload("json", new byte[] {1});
        builder.s = 10L;
        builder.t = 20L;
        EventRecord record = builder.m();
        assertEquals(10L, record.eventMillis);
        assertEquals(Map.of("sdk", "35"), record.autoMetadata);

        g0_2 partial = new g0_2();
        partial.r = record.encodedPayload;
        assertEquals("Missing required properties: transportName eventMillis uptimeMillis autoMetadata",
                assertThrows(IllegalStateException.class, partial::m).getMessage());
    }

    @Test
    public void messagingRequestCarriesTheAppFactsAndGoesThroughTheMessenger() throws Exception {
        g0_2 rpc = messaging(12_000_000, 0);
        Bundle reply = (Bundle) offMain(() -> rpc.v("sender", new Bundle(), true).getResult());
        assertEquals("1:2:android:3", reply.getString("gmp_app_id"));
        assertEquals("token", reply.getString("Goog-Firebase-Installations-Auth"));
        assertEquals("fid", reply.getString("appid"));
        assertEquals("fRBDRz1Vv6kOhTDTWAHU44G8afA", reply.getString("firebase-app-name-hash"));
        assertEquals("2", reply.getString("Firebase-Client-Log-Type"));
        assertEquals("agent/1", reply.getString("Firebase-Client"));
        Bundle second = (Bundle) offMain(() -> rpc.v("sender", new Bundle(), false).getResult());
        assertEquals(reply.getInt("id") + 1, second.getInt("id"));
        assertFalse(second.containsKey("Firebase-Client-Log-Type"));

        Task failed = (Task) offMain(() -> messaging(11_999_999, 0).v("sender", new Bundle(), false));
        assertEquals("java.io.IOException: MISSING_INSTANCEID_SERVICE", failed.getException().toString());
        Bundle viaService = (Bundle) offMain(() -> messaging(11_999_999, 1).v("s", new Bundle(), false).getResult());
        assertEquals("fid", viaService.getString("appid"));
        assertFalse(viaService.containsKey("id"));
    }

    private static g0_2 messaging(int gmsVersion, int serviceFlag) {
        Context context = RuntimeEnvironment.getApplication();
        g0_2 rpc = new g0_2();
        rpc.p = new Registry("app", new Registry.Options("1:2:android:3", "key"));
        rpc.q = new AppMetadata(context);
        rpc.u_3 = new InstallationsClient("fid", "token");
        HeartBeatStore store = new HeartBeatStore();
        HeartBeatTracker tracker = new HeartBeatTracker(() -> store);
        rpc.t = (Supplier) () -> tracker;
        rpc.s = (Supplier) () -> (UserAgentSource) () -> "agent/1";
        rpc.r = new RpcClient(context, new GmsVersionInfo(gmsVersion, serviceFlag));
        return rpc;
    }

    private static Object offMain(Callable<Object> call) throws Exception {
        return ForkJoinPool.commonPool().submit(call).get(10, TimeUnit.SECONDS);
    }

    private static g0_2 extender(g_2 start) {
        g0_2 ext = new g0_2();
        ext.p = start;
        ext.q = new AutoClosableReentrantLock();
        ext.r = new AutoClosableReentrantLock();
        ext.s = new ActivityLifecycleIntegration();
        return ext;
    }

    private static List<String> recordLog() {
        List<String> log = new ArrayList<>();
        Sentry.getCurrentScopes().getOptions().setLogger(new ILogger() {
            public void log(SentryLevel level, String message) { log.add(message); }
            public void log(SentryLevel level, String message, Throwable e) { log.add(message); }
        });
        return log;
    }

    private static DependencyContainer inner(Map<DependencyKey, Object> values) {
        return new DependencyContainer() {
            public Object getDependency(Class key) { return values.get(DependencyKey.of(key)); }
            public Object getDependencyInstance(DependencyKey key) { return null; }
            public Supplier getProvider(DependencyKey key) { return null; }
            public Supplier getProviderByClass(Class key) { return null; }
            public Set getSet(DependencyKey key) { return Set.of(values.get(key)); }
            public Supplier getSetProvider(DependencyKey key) { return null; }
        };
    }
}
