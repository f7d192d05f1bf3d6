package app.player;

import app.timeline.MediaTimeline;

/** One track of the player's playlist, with the timeline it currently has. */
public class TrackState {
    /**
     * Null until a timeline is first assigned; reassigned as it changes.
     */
    public MediaTimeline timeline;
}
