package app.tracker;

import app.request.Request;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/** Tracks requests, pending and active, by response key; dispatched requests go out in order. */
public class RequestGroup {
    public final HashSet<Request> pending = new HashSet<>();
    public final HashSet<Request> active = new HashSet<>();
    public final HashMap<Object, Request> byKey = new HashMap<>();
    public final ArrayList<Request> dispatched = new ArrayList<>();

    public void dispatch(Request request) {
        // Kept in a list, so dispatch order is kept and the same request can appear twice.
        dispatched.add(request);
    }
}
