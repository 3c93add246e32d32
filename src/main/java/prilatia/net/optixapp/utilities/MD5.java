/*
 * Hashes a string with MD5 and returns the digest as lowercase hexadecimal.
 */
package prilatia.net.optixapp.utilities;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {
    public static String md5(String s) {
        try {
            // Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, and a null s throws here.
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuilder hexString = new StringBuilder();
            int count = messageDigest.length;
            for (int i = 0; i < count; i++) {
                // hexadecimal:
                String h = Integer.toHexString(0xFF & messageDigest[i]);
                // Pads single digits, so 10 gives "a" and then "0a". The 16 bytes therefore always
                // produce 32 characters.
                while (h.length() < 2){
                    h = "0" + h;
                }
                hexString.append(h);
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only when MD5 is unavailable.
        return "";
    }
}
