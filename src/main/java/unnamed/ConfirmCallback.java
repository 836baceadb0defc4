/*
 * Callback pair reporting whether the user confirmed or cancelled.
 */
package unnamed;

public interface ConfirmCallback {

	public void onConfirm();
	public void onCancel();
}
