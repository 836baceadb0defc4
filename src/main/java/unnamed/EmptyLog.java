/*
 * Offers logging entry points whose bodies are empty, so every call discards its arguments.
 */
package unnamed;

public class EmptyLog {
	public static void logMessage(String mes_info) {
		
	}
	
	public static void logWithTag(String tag, String mes_info) {
	}
	
	public static void logEvent(String action_info, String label_info) {
		
	}
}
