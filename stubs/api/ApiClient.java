// Stand-in for Play services' API client base: keeps the context, API, options and settings it is made with.
package api;

import android.content.Context;
import io.sentry.s0;

public class ApiClient {
    public final Context context;
    public final s0 api;
    public final RequestOptions options;
    public final ApiSettings settings;

    public ApiClient(Context context, s0 api, RequestOptions options, ApiSettings settings) {
        this.context = context;
        this.api = api;
        this.options = options;
        this.settings = settings;
    }
}
