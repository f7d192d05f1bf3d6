/*
 * Registers one broadcast receiver for a fixed set of device actions: battery, power, screen,
 * airplane mode, time zone and shutdown. Each matching intent becomes a breadcrumb in the "system"
 * category, which is added to the current Sentry scopes and carries the intent's action.
 */
package io.sentry.android.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import io.sentry.Breadcrumb;
import io.sentry.Sentry;
import io.sentry.SentryOptions;

/** Adds breadcrumbs for system events once started with its options r. */
public final class SystemEventsBreadcrumbsIntegration {
    /**
     * The filter is built from this list, so only these actions reach the receiver.
     */
    private static final String[] ACTIONS = {
        Intent.ACTION_BATTERY_LOW,
        Intent.ACTION_BATTERY_OKAY,
        Intent.ACTION_POWER_CONNECTED,
        Intent.ACTION_POWER_DISCONNECTED,
        Intent.ACTION_SCREEN_ON,
        Intent.ACTION_SCREEN_OFF,
        Intent.ACTION_AIRPLANE_MODE_CHANGED,
        Intent.ACTION_TIMEZONE_CHANGED,
        Intent.ACTION_SHUTDOWN,
    };

    private final Context context;
    public final SentryOptions r;

    public SystemEventsBreadcrumbsIntegration(final Context context, final SentryOptions options) {
        this.context = context;
        this.r = options;
    }

    public void C(final SentryOptions options) {
        IntentFilter filter = new IntentFilter();
        for (String action : ACTIONS) {
            filter.addAction(action);
        }
        // The receiver goes on the context given at construction, not on the context passed to
        // onReceive.
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Breadcrumb breadcrumb = new Breadcrumb("system", "device.event");
                // Only the action string is recorded; the intent's extras are not copied into the
                // breadcrumb.
                breadcrumb.data.put("action", intent.getAction());
                Sentry.getCurrentScopes().addBreadcrumb(breadcrumb);
            }
        }, filter);
    }
}
