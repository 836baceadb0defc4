/*
 * Keeps permission name strings as shared constants so callers reference them instead of repeating
 * the literals.
 */
package unnamed;

public final class AppManifest {

	public static final class PermissionNames {

		public static final String sendMailPermission = "oem.permission.SENDMAIL";
		public static final String jpushMessagePermission = "com.daldevan.anxindainew.permission.JPUSH_MESSAGE";
	}

}
