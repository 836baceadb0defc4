/*
 * A one-method listener that receives a refresh header's state code together with a message
 * object.
 */
package unnamed;

/**
 * Receives the state changes of a list's refresh header.
 */
public interface FlingCallback {
	public void changeState(int state, Object message);
}
