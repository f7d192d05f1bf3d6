package app.player;

/** A message's target failed to handle it. */
public class DeliveryException extends Exception {
}
