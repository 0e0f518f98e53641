package com.lanmelor;

import android.util.Base64;

import com.hz.wzsdk.common.umeng.UmengConfig;

import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the auth info string of an Alipay app authorization (quick sign-in): the request
 * parameters, sorted and URL-encoded, signed (RSA2 or RSA) with the merchant key kept as the
 * Alipay platform's secret in UmengConfig.
 */
public class AuthInfoBuilder {

    public static Map<String, String> build(String pid, String appId, String targetId, boolean rsa2) {
        Map<String, String> params = new HashMap<>();
        params.put("apiname", "com.alipay.account.auth");
        params.put("method", "alipay.open.auth.sdk.code.get");
        params.put("app_id", appId);
        params.put("app_name", "mc");
        params.put("biz_type", "openservice");
        params.put("pid", pid);
        params.put("product_id", "APP_FAST_LOGIN");
        params.put("scope", "kuaijie");
        params.put("target_id", targetId);
        params.put("auth_type", "AUTHACCOUNT");
        params.put("sign_type", rsa2 ? "RSA2" : "RSA");
        return params;
    }

    /**
     * The parameters as "k=v&..." (keys sorted, values URL-encoded) followed by "&sign=" and the
     * signature of the same text with the plain values.
     */
    public static String sign(Map<String, String> params) {
        List<String> keys = new ArrayList<>(params.keySet());
        Collections.sort(keys);
        StringBuilder plain = new StringBuilder();
        StringBuilder encoded = new StringBuilder();
        try {
            for (String key : keys) {
                String value = params.get(key) == null ? "" : params.get(key);
                if (plain.length() > 0) {
                    plain.append('&');
                    encoded.append('&');
                }
                plain.append(key).append('=').append(value);
                encoded.append(key).append('=').append(URLEncoder.encode(value, "UTF-8"));
            }
            String algorithm = "RSA".equals(params.get("sign_type")) ? "SHA1WithRSA" : "SHA256WithRSA";
            PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(
                    Base64.decode(UmengConfig.getConfig().alipay.appSecret, Base64.DEFAULT)));
            Signature signature = Signature.getInstance(algorithm);
            signature.initSign(key);
            signature.update(plain.toString().getBytes("UTF-8"));
            String sign = Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
            return encoded + "&sign=" + URLEncoder.encode(sign, "UTF-8");
        } catch (Exception e) {
            AdLogger.logError("AuthInfoBuilder", "sign fail", e);
            return encoded.toString();
        }
    }
}
