/*
 * Helpers for archive requests: random string generation, AES encryption of request parameters,
 * and the common headers sent with v2/read and v2/save. The headers carry an MD5 of the signing
 * info joined with the SDK version, plus the game ID, the Base64 user state, the version and the
 * package name. An extra environment header is added when the online-test config is active.
 */
package com.m3839.sdk.archives;

import android.content.Context;
import android.util.Pair;

import com.m3839.sdk.common.CommonMananger;
import com.m3839.sdk.common.EncryptHelper;
import com.m3839.sdk.common.GlobalManager;
import com.m3839.sdk.common.env.ApiConfigOnlineTest;
import com.m3839.sdk.common.util.AppUtils;
import com.m3839.sdk.common.util.LogUtils;
import com.m3839.sdk.common.util.PreferencesUtils;
import com.m3839.sdk.common.util.SharedDataUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class ArchivesApiHelper {

    /**
     * 生成随机字符串
     *
     * @param length 预期长度
     */
    public static String randomString(int length) {
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            // Each character draws one of three equally likely classes: uppercase, lowercase or
            // digit. Rounding random*25+65 gives codes 65 to 90, 'A' to 'Z', and the two end
            // letters get half the weight of the others. A length of zero or less returns "".
            int number = random.nextInt(3);
            switch (number) {
                case 0:
                    sb.append(String.valueOf((char) (Math.round(Math.random() * 25 + 65))));
                    break;
                case 1:
                    sb.append(String.valueOf((char) (Math.round(Math.random() * 25 + 97))));
                    break;
                case 2:
                    sb.append(String.valueOf(new Random().nextInt(10)));
                    break;
                default:
                    throw new IllegalStateException("Unexpected value: " + number);
            }
        }
        return sb.toString();
    }

    /**
     * @param aesKey aes密码
     */
    public static String encryptRequestBody(String aesKey, Map<String, Object> params) {
        try {
            JSONObject jsonObject = new JSONObject();
            // The parameters are copied into a JSON object whose text is AES-encrypted with the
            // given key. A JSON error is logged and "" returned.
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                jsonObject.put(entry.getKey(), entry.getValue());
            }
            return EncryptHelper.aesEncode(aesKey, "AES_KEY_16_CHARS", jsonObject.toString());
        } catch (JSONException e) {
            LogUtils.i("ArchivesApiHelper", e.getMessage());
        }
        return "";
    }

    public static Map getCommonHeaders() {
        Map header = new HashMap();
        Context context = CommonMananger.getInstance().getContext();
        String sha1 = AppUtils.getSignInfo(context);
        LogUtils.i("ArchivesApiHelper", "sha1 = " + sha1);
        String encryptSha1 = EncryptHelper.md5(sha1 + ":2.0.0.0");
        LogUtils.i("ArchivesApiHelper", "encryptSha1 = " + encryptSha1);
        header.put("PKGSHA", encryptSha1);
        String gameId = CommonMananger.getInstance().getGameId();
        header.put("PKGGID", gameId);
        String userState = SharedDataUtil.getUserState();
        String encodedUserState = EncryptHelper.b64Encode(userState);
        LogUtils.i("ArchivesApiHelper", "State = " + PreferencesUtils.getUserState(CommonMananger.getInstance().getContext()));
        header.put("KBU", encodedUserState);
        LogUtils.i("ArchivesApiHelper", "KBU = " + encodedUserState);
        header.put("SDKVERSION", "2.0.0.0");
        header.put("PKGNAME", context.getPackageName());
        // Only the ApiConfigOnlineTest config adds this header; its name and value come from the
        // archive host config.
        if (GlobalManager.getInstance().getApiConfig() instanceof ApiConfigOnlineTest) {
            Pair<String, String> envHeader = GlobalManager.getInstance().getApiConfig().apiSDKArchiveHost().envHeader;
            header.put(envHeader.first, envHeader.second);
        }
        return header;
    }
}
