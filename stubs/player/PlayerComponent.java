// Stand-in for a media player component handed out by a provider.
package player;

public final class PlayerComponent {
}
