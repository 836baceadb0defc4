/*
 * Reads identity data of the running app from the package manager. One path gives a
 * colon-separated SHA-1 fingerprint of the app's first signing certificate, joined to the package
 * name. The other gives an API key from manifest meta-data, with '&' and '=' removed. The
 * fingerprint path runs getSignatureHex, then getCertificateSha1Hex, then sha1, then
 * HexUtils.toHexString. Lookup failures are swallowed, so callers get an empty fingerprint or a
 * null key instead of an exception.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.regex.Pattern;

public class AppInfoUtils {

    /**
     * The result looks like "AB:CD:...:EF;<package name>". The fingerprint part is empty when the
     * package or certificate lookup fails.
     */
    public static String getAppSignatureKey(Context context) {
        String packageName = context.getPackageName();
        return getSignatureHex(context, packageName) + ";" + packageName;
    }

    private static String getSignatureHex(Context appcontext, String packageName) {
        String hash = "";
        PackageInfo packageInfo;
        try {
            packageInfo = appcontext.getPackageManager().getPackageInfo(packageName,
                    PackageManager.GET_SIGNATURES);
            Signature[] signs = packageInfo.signatures;
            // Only the first signature is used. Its bytes are parsed as an X.509 certificate so
            // that the certificate's encoded form can be hashed.
            X509Certificate cert = (X509Certificate) CertificateFactory
                    .getInstance("X.509")
                    .generateCertificate(
                            new ByteArrayInputStream(signs[0].toByteArray()));
            hash = getCertificateSha1Hex(cert);
        } catch (PackageManager.NameNotFoundException | CertificateException e) {
        }

        // For example, "A1B2C3" gets colons after indexes 1 and 3 but not after the final index 5,
        // which gives "A1:B2:C3".
        StringBuffer hex = new StringBuffer();
        for (int i = 0; i < hash.length(); i++) {        //每两个十六进制字符之间插入冒号
            hex.append(hash.charAt(i));
            if ((i > 0) && (i % 2 == 1)) {
                if (i < hash.length() - 1) {
                    hex.append(":");
                }
            }
        }

        hash = hex.toString();
        return hash;
    }

    static String getCertificateSha1Hex(X509Certificate cert) {
        String hex = null;
        try {
            hex = HexUtils.toHexString(sha1(cert.getEncoded()));
        } catch (CertificateEncodingException e) {
        }
        return hex;
    }

    static byte[] sha1(byte[] input) {
        byte[] sha1 = null;
        try {
            MessageDigest shaDigest = MessageDigest.getInstance("SHA1");
            sha1 = shaDigest.digest(input);
        } catch (NoSuchAlgorithmException e) {
            // ignore
        }
        return sha1;
    }

    static class HexUtils {
        public static String toHexString(byte[] bytes) {
            char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7',
                    '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
            StringBuilder buffer = new StringBuilder(bytes.length * 2);
            for (int i = 0; i < bytes.length; i++) {
                // Masking the high and low nibble keeps each index within 0 to 15. A negative byte
                // such as -1 therefore still maps to "FF", and every byte yields exactly two
                // uppercase digits.
                buffer.append(hexDigits[(bytes[i] & 0xf0) >> 4]);
                buffer.append(hexDigits[bytes[i] & 0xf]);
            }
            return buffer.toString();
        }
    }

    /**
     * Returns null when the package is not found or the key is absent. Otherwise it returns the
     * stored string with every '&' and '=' removed, so "ab=c&d" becomes "abcd".
     */
    public static String getBaiduApiKey(Context context) {
        String apiKey = null;
        try {
            String ak = "com.baidu.lbsapi.API_KEY";
            String packageName = context.getPackageName();
            ApplicationInfo app = context.getPackageManager().getApplicationInfo(packageName,
                    PackageManager.GET_META_DATA);
            Bundle bundle = app.metaData;
            apiKey = bundle.getString(ak);
            if (!TextUtils.isEmpty(apiKey)) {
                apiKey = Pattern.compile("[&=]")
                        .matcher(apiKey).replaceAll("");
            }
        } catch (PackageManager.NameNotFoundException ignored) {

        }
        return apiKey;
    }
}
