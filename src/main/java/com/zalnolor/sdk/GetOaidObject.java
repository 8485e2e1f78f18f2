/*
 * Obtains the device's advertising identifier (OAID) through the device-id SDK and holds it in a
 * process-wide singleton. initOaidSdk loads the native library, initialises the certificate from a
 * PEM asset until that succeeds, sets a timeout and starts the SDK, which later delivers the id to
 * updateOaid. getOaid returns an empty string while the certificate is not initialised. Otherwise
 * it returns the stored id, which stays null until the callback has set it.
 */
package com.zalnolor.sdk;

import android.content.Context;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IdSupplier;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class GetOaidObject {
    private static final GetOaidObject instance = new GetOaidObject();
    private static final String TAG = "GetOaidObject";
    /**
     * Stays false if the certificate call fails or throws, and getOaid then returns empty until a
     * later initOaidSdk call succeeds.
     */
    private boolean isCertInit = false;
    private String oaid = null;

    private GetOaidObject() {
    }

    private void updateOaid(IdSupplier supplier) {
        if (supplier == null) {
            Log.e(TAG, "OAIDManager: supplier == null");
            return;
        }
        Log.d(TAG, "supplier.oaid:" + supplier.getOAID());
        oaid = supplier.getOAID();
    }

    public static GetOaidObject getInstance() {
        return instance;
    }

    /**
     * Rebuilds the file with a newline after every line. On a read failure it logs and returns an
     * empty string, which is then passed to InitCert.
     */
    private static String loadPemFromAssetFile(Context context, String fileName) {
        try {
            InputStream is = context.getAssets().open(fileName);
            BufferedReader br = new BufferedReader(new InputStreamReader(is));
            String readLine;
            StringBuilder sb = new StringBuilder();
            while ((readLine = br.readLine()) != null) {
                sb.append(readLine);
                sb.append('\n');
            }
            return sb.toString();
        } catch (IOException e) {
            Log.e(TAG, "loadPemFromAssetFile failed");
        }
        return "";
    }

    private void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public String getOaid() {
        if (!isCertInit) {
            return "";
        }
        return oaid;
    }

    public void initOaidSdk(Context context) {
        System.loadLibrary("msaoaidsec");
        if (!isCertInit) {
            try {
                isCertInit = MdidSdkHelper.InitCert(context, loadPemFromAssetFile(context, "com.szcy.mncsdh.nearme.gamecenter.cert.pem"));
            } catch (Error e) {
                e.printStackTrace();
            }
            if (!isCertInit) {
                Log.w(TAG, "getDeviceIds: cert init failed");
            }
        }
        try {
            MdidSdkHelper.setGlobalTimeout(5000);
        } catch (Error e) {
            e.printStackTrace();
        }
        // The SDK is started even when the certificate failed. The return code is only logged, and
        // the id arrives asynchronously in updateOaid.
        int code = MdidSdkHelper.InitSdk(context, false, this::updateOaid);
        Log.d(TAG, "InitOaidSdk_code:" + code);
    }
}
