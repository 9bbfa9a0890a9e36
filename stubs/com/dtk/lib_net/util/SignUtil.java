// Stand-in for the maker's lib_net SignUtil (not to be fetched): adds a timestamp and a signature, the
// SHA-256 of the parameters sorted by key ("k=v" joined by "&") followed by "&key=" and the app secret.
// The stand-in API server (stubs/server) checks it the same way.
package com.dtk.lib_net.util;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

public class SignUtil {

    public static final String APP_SECRET = "guide-stand-in-secret";

    public static Map<String, String> sign(Map<String, String> params, Context context) {
        params.remove("sign");
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        params.put("sign", signature(params, APP_SECRET));
        return params;
    }

    public static String signature(Map<String, String> params, String secret) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (!e.getKey().equals("sign")) {
                text.append(e.getKey()).append('=').append(e.getValue()).append('&');
            }
        }
        text.append("key=").append(secret);
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.toString().getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
