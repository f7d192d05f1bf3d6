/*
 * Static helpers over newer Android platform APIs. They convert a platform BackEvent into a
 * BackEventInfo and set a pass-through option on activity options and the short critical text on a
 * notification builder.
 */
package app.platform.compat;

import android.app.ActivityOptions;
import android.app.Notification;
import android.os.Build;
import android.window.BackEvent;

import support.BackEventInfo;

public abstract class BackEventMapper {

	public static final BackEventInfo toModel(BackEvent backEvent) {
		float pX = backEvent.getTouchX();
		float pY = backEvent.getTouchY();
		float progress = backEvent.getProgress();
		int swipeEdge = backEvent.getSwipeEdge();
		// getFrameTimeMillis is called only on BAKLAVA or later, and older releases report 0. The
		// BackEventInfo argument order is swipe edge, progress, x, y, frame time.
		long frameTimeMillis = Build.VERSION.SDK_INT >= Build.VERSION_CODES.BAKLAVA ? backEvent.getFrameTimeMillis() : 0L;
		return new BackEventInfo(swipeEdge, progress, pX, pY, frameTimeMillis);
	}

	public static void setPassThroughOnTouchOutside(ActivityOptions activityOptions, boolean allow) {
		activityOptions.setAllowPassThroughOnTouchOutside(allow);
	}

	public static void clearShortCriticalText(Notification.Builder builder) {
		builder.setShortCriticalText(null);
	}
}
