package app.context;

import app.player.Player;

/** Holds the player's listener, through which the player's analytics are reached. */
public class ContextHolder {
    /** The listener a player registers on its components. */
    public static final class PlayerListener {
        /**
         * Kept so the player's analytics can be reached from the listener, through
         * player.analytics.
         */
        public final Player player;

        public PlayerListener(Player player) {
            this.player = player;
        }
    }

    public final PlayerListener listener;

    public ContextHolder(PlayerListener listener) {
        this.listener = listener;
    }
}
