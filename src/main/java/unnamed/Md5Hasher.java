/*
 * Returns the MD5 digest of a string as 32 lowercase hex characters. It returns an empty string if
 * the MD5 algorithm cannot be obtained.
 */
package unnamed;

import java.security.MessageDigest;

public class Md5Hasher {

	public String md5Hex(String input) {
		MessageDigest digest;
		try {
			digest = MessageDigest.getInstance("MD5");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}

		char[] c = input.toCharArray();
		byte[] b = new byte[c.length];
		for (int i = 0; i < c.length; i++) {
			// Each char is cast to one byte, which keeps only its low 8 bits, so the digest
			// matches hashing Latin-1 bytes of the text.
			b[i] = (byte) c[i];
		}

		byte[] md5Bytes = digest.digest(b);
	
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < md5Bytes.length; i++) {
			// Masking turns the signed byte into 0–255. For example, byte -1 becomes 255 ("ff")
			// and 10 becomes "0a" through the padding zero.
			int val = ((int) md5Bytes[i]) & 0xff;
			if (val < 16) {
				sb.append("0");
			}
			sb.append(Integer.toHexString(val));
		}

		return sb.toString();
	}

}
