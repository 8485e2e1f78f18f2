// Stand-in for the OAID SDK. Its certificate is the SDK's licence and none is here, so InitCert
// always refuses, and InitSdk hands the listener no id and returns a failure code.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public class MdidSdkHelper {
    public static final int INIT_ERROR_CERT = -1;

    public static boolean InitCert(Context context, String cert) {
        return false;
    }

    public static void setGlobalTimeout(long timeoutMillis) {
    }

    public static int InitSdk(Context context, boolean log, IIdentifierListener listener) {
        return INIT_ERROR_CERT;
    }
}
