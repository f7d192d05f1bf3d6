// Stand-in for Play services' internal listener type that both connection listeners are handed on as.
package listener;

import api.ConnectionListener;
import api.FailureListener;

public interface ListenerBridge extends ConnectionListener, FailureListener {
}
