/*
 * Checks BackEventMapper at the test's SDK level. toModel copies the swipe edge, progress and
 * touch coordinates from a BackEvent and sets frame time to 0. Each of the two wrappers throws
 * NoSuchMethodError because its platform method is absent.
 */
package app.platform.compat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.ActivityOptions;
import android.app.Notification;
import android.window.BackEvent;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import support.BackEventInfo;

@RunWith(RobolectricTestRunner.class)
public class BackEventMapperTest {

    @Test
    public void mapsTheEventWithFrameTimeZeroBelowApi36() {
        // The arguments are touch x, touch y, progress and swipe edge; none of them supplies a
        // frame time, so the model's frame time stays 0.
        BackEventInfo info = BackEventMapper.toModel(new BackEvent(12f, 34f, 0.5f, BackEvent.EDGE_RIGHT));
        assertEquals(BackEvent.EDGE_RIGHT, info.swipeEdge);
        assertEquals(0.5f, info.progress, 0f);
        assertEquals(12f, info.touchX, 0f);
        assertEquals(34f, info.touchY, 0f);
        assertEquals(0L, info.frameTimeMillis);
    }

    @Test
    public void api36WrappersNeedTheirPlatformLevel() {
        // The wrappers leave the SDK check to their callers: on SDK 35 the platform lacks both methods.
        assertThrows(NoSuchMethodError.class,
                () -> BackEventMapper.setPassThroughOnTouchOutside(ActivityOptions.makeBasic(), true));
        assertThrows(NoSuchMethodError.class, () -> BackEventMapper.clearShortCriticalText(
                new Notification.Builder(RuntimeEnvironment.getApplication(), "channel")));
    }
}
