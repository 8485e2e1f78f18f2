/*
 * Sends one ad-attribution event to a reporting endpoint as signed JSON. reportKeyBehavior picks a
 * device id: the IMEI on API 29 and below when it can be read, otherwise the OAID from
 * GetOaidObject. It encrypts that id with AES and Base64 through encodeValue and adds the event
 * fields. It signs the request by hashing the body text plus the timestamp and a salt with MD5.
 * The same millisecond timestamp goes into the body, the timestamp header and the signed string.
 * The method declares Exception, so encryption and JSON errors reach the caller.
 */
package com.zalnolor.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.Log;

import com.cocos.game.AppActivity;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

public class ReportKeyBehavior {
    /**
     * The endpoint can be overridden with the report.server.url system property.
     */
    private final static String ServerUrl = System.getProperty("report.server.url", "https://api.ads.heytapmobi.com/api/uploadActiveData");
    private final static String Base64Key = "AAAAAAAAAAAAAAAAAAAAAA==";
    private final static String SignSalt = "YOUR_SIGN_SALT";

    /**
     * Each byte becomes two uppercase hex digits. For example, -1 is shifted to 255 and gives FF,
     * and 10 gets a leading zero and gives 0A.
     */
    private static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            int value = b;
            if (value < 0) value += 256;
            if (value < 16) sb.append("0");
            sb.append(Integer.toHexString(value));
        }
        return sb.toString().toUpperCase();
    }

    private static String encodeValue(String value) throws GeneralSecurityException {
        byte[] keyBytes = Base64.decode(Base64Key.getBytes(), Base64.DEFAULT);
        SecretKey key = new SecretKeySpec(keyBytes, "AES");
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        byte[] result = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
        // DEFAULT Base64 output contains line breaks, so they are stripped to keep the value a
        // single JSON string.
        return Base64.encodeToString(result, Base64.DEFAULT).replaceAll("\r", "").replaceAll("\n", "");
    }

    @SuppressLint("HardwareIds")
    private static String getImei() {
        // Above API 29 the IMEI is not requested at all. Any exception while reading it also gives
        // null, which sends the report down the OAID path.
        if (Build.VERSION.SDK_INT > 29) {
            return null;
        }
        try {
            TelephonyManager tm = (TelephonyManager) AppActivity.instance().getSystemService(Context.TELEPHONY_SERVICE);
            return tm.getDeviceId();
        } catch (Exception e) {
            return null;
        }
    }

    public static String md5(String str) {
        String hash = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // Uses the platform default charset, unlike encodeValue, which fixes UTF-8. If hashing
            // throws, the empty initial hash is returned.
            byte[] digest = md.digest(str.getBytes());
            hash = bytesToHex(digest);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hash;
    }

    public static void reportKeyBehavior(long adId, int behaviorType) throws Exception {
        long curTimestamp = new Date().getTime();
        JSONObject param = new JSONObject();
        // device object
        String imei = getImei();
        if (imei != null) {
            param.put("imei", encodeValue(imei));
            // type 1 marks an IMEI-based id in the body, and type 2 an OAID-based one.
            param.put("type", 1);
        } else {
            String ouId = GetOaidObject.getInstance().getOaid();
            // Until the SDK delivers the id, the report goes out with an empty one, as when the
            // certificate is refused.
            param.put("ouId", encodeValue(ouId == null ? "" : ouId));
            param.put("type", 2);
        }
        // 上报主参数
        param.put("timestamp", curTimestamp); //上报时间，毫秒时间戳
        param.put("dataType", behaviorType);
        param.put("channel", 1);
        param.put("ascribeType", 0);
        param.put("adId", adId);
        // 请求头
        Map<String, String> header = new HashMap<>();
        header.put("Content-Type", "application/json;charset=UTF-8");
        // 签名：消息体 + 时间戳 + salt 的 MD5
        header.put("timestamp", String.valueOf(curTimestamp));
        // The signed string starts with the exact body text that is later posted, so param must
        // not change between this line and the post.
        String md5Param = param.toString() + curTimestamp + SignSalt;
        String signature = md5(md5Param);
        header.put("signature", signature);
        // 执行post请求回传数据
        String respond = HttpUtils.post(ServerUrl, header, param.toString());
        Log.d("TAG", "数据回传成功：" + respond);
    }
}
