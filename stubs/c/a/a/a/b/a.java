// Stand-in for the Base64 helper that an SDK jar carries under this obfuscated name: n decodes,
// r encodes (in lines); both hand on to android.util.Base64.
package c.a.a.a.b;

import android.util.Base64;

public class a {
    public static byte[] n(byte[] input) {
        return Base64.decode(input, Base64.DEFAULT);
    }

    public static String r(byte[] input) {
        return Base64.encodeToString(input, Base64.DEFAULT);
    }
}
