package com.m3839.sdk.archives;

import com.m3839.sdk.archives.bean.GameArchivesDataBean;
import com.m3839.sdk.archives.listener.HykbLoadArchivesListener;
import com.m3839.sdk.archives.listener.HykbReadArchivesListener;
import com.m3839.sdk.archives.listener.HykbSaveArchivesListener;
import com.m3839.sdk.common.CommonMananger;
import com.m3839.sdk.common.EncryptHelper;
import com.m3839.sdk.common.GlobalManager;
import com.m3839.sdk.common.http.base.IHttpManager;
import com.m3839.sdk.common.util.LogUtils;
import com.m3839.sdk.common.util.NetworkUtils;

import java.util.HashMap;

/**
 * Entry point for saving, reading and loading archives. Each call stores its listener and checks
 * the network, then rejects repeats within 3000 ms. Otherwise it posts an encrypted request.
 * Failure codes: 101 title too long, 102 no network, 103 too frequent.
 */
public class ArchivesManager implements ArchivesView {
    /**
     * Encrypts the per-request key. It must pair with the server's private key, or the server
     * cannot recover the key and read the content.
     */
    private static final String RSA_PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA1IGCnhyybcCpqXf2abj7\nMQ7Rckm+rhNI6fvQjVQWXQhN7phIlo3K8oAtpGHORmuZNThyCa///HbRY9peYlbF\nttWHxp9TXERJi9MGGcBqjHt/mjanRYMNwA/MCh7uT2vco7hQJkmX7iGDbsuGqzDQ\nJk0KVUtPIl8GP5BPiPEAfxrxLQWkM9c+pPvc2NSxZx0FkuEI2WrdoZz1gYEoFhVc\nKX/gZ/8067N+0XBoCscYWnN9lsIISFOcBdQ9gRXOIv21WKk5gQCY9J6s2K7Sb78u\nN6utCC13Ly6TjOuHbuEg/ioiiHB9xviQ8B25UdvHluZqBjideA3hjWtpClYh/zDM\nlwIDAQAB";

    public final ArchivesController controller;
    public HykbSaveArchivesListener saveListener;
    public HykbReadArchivesListener readListener;
    public HykbLoadArchivesListener loadListener;

    /**
     * The controller gets this manager as its view. The throttle branches cast that view back to
     * ArchivesManager to reach the stored listener.
     */
    public ArchivesManager() {
        this.controller = new ArchivesControllerImpl(this);
    }

    public void save(GameArchivesDataBean bean, HykbSaveArchivesListener listener) {
        // Stored before any check, because the throttle branch reads the listener back through the
        // view.
        this.saveListener = listener;
        // The limit applies to the decoded text, so the title is expected to arrive
        // Base64-encoded.
        if (EncryptHelper.b64Decode(bean.getArchivesTitle()).length() > 30) {
            listener.onFailed(101, "存档标题超出30字符");
            return;
        }
        // 网络状态检测
        if (!NetworkUtils.isConnected(CommonMananger.getInstance().getContext())) {
            listener.onFailed(102, "网络异常");
            return;
        }
        ArchivesControllerImpl controllerImpl = (ArchivesControllerImpl) controller;
        long currentTimeMillis = System.currentTimeMillis();
        // 同一存档 3 秒内重复操作视为频繁
        if (currentTimeMillis - controllerImpl.getLastTime(controllerImpl.saveTimes, bean.getArchivesId()) < 3000L) {
            ArchivesView view = controllerImpl.view;
            if (view != null) {
                HykbSaveArchivesListener currentListener = ((ArchivesManager) view).saveListener;
                if (currentListener != null) {
                    currentListener.onFailed(103, "操作过于频繁");
                }
            }
        } else {
            // Recorded only when a request is sent, before it completes. A rejected call does not
            // extend the window.
            controllerImpl.saveTimes.put(bean.getArchivesId(), currentTimeMillis);
            ArchiveUrlContract api = controllerImpl.api;
            SaveCallback callback = new SaveCallback(controllerImpl);
            ArchiveUrls archiveUrls = (ArchiveUrls) api;
            IHttpManager httpManager = GlobalManager.getInstance().getHttpManager();
            String url = ArchiveUrls.saveUrl;
            // 随机 16 位密钥经 RSA 公钥加密后作为 secret 发送
            String key = ArchivesApiHelper.randomString(16);
            String secret = EncryptHelper.rsaEncode(key, RSA_PUBLIC_KEY);
            LogUtils.i("ArchivesApiHelper", "secret = " + secret);
            HashMap<String, Object> params = new HashMap<>();
            params.put("index", bean.getArchivesId());
            params.put("title", bean.getArchivesTitle());
            params.put("data", bean.getArchivesContent());
            params.put("ext", bean.getArchivesExt());
            // A fresh send time, separate from the value used for throttling.
            params.put("time", System.currentTimeMillis());
            String content = ArchivesApiHelper.encryptRequestBody(key, params);
            LogUtils.i("ArchivesApiHelper", "content = " + content);
            HashMap<String, Object> body = new HashMap<>();
            body.put("secret", secret);
            body.put("content", content);
            httpManager.requestPost(url, body, ArchivesApiHelper.getCommonHeaders(), new ArchiveDetailListener(archiveUrls, callback));
        }
    }

    @Override
    public void showNetworkBadDialog() {

    }

    @Override
    public boolean isFinishing() {
        return false;
    }

    public void read(GameArchivesDataBean bean, HykbReadArchivesListener listener) {
        this.readListener = listener;

        // 网络状态检测
        if (!NetworkUtils.isConnected(CommonMananger.getInstance().getContext())) {
            listener.onFailed(102, "网络异常");
            return;
        }
        ArchivesControllerImpl controllerImpl = (ArchivesControllerImpl) controller;
        long currentTimeMillis = System.currentTimeMillis();
        // 同一存档 3 秒内重复操作视为频繁
        if (currentTimeMillis - controllerImpl.getLastTime(controllerImpl.readTimes, bean.getArchivesId()) < 3000L) {
            ArchivesView view = controllerImpl.view;
            if (view != null) {
                HykbReadArchivesListener currentListener = ((ArchivesManager) view).readListener;
                if (currentListener != null) {
                    currentListener.onFailed(103, "操作过于频繁");
                }
            }
        } else {
            controllerImpl.readTimes.put(bean.getArchivesId(), currentTimeMillis);
            ArchiveUrlContract api = controllerImpl.api;
            ReadCallback callback = new ReadCallback(controllerImpl);
            ArchiveUrls archiveUrls = (ArchiveUrls) api;
            IHttpManager httpManager = GlobalManager.getInstance().getHttpManager();
            String url = ArchiveUrls.readUrl;
            String key = ArchivesApiHelper.randomString(16);
            String secret = EncryptHelper.rsaEncode(key, RSA_PUBLIC_KEY);
            HashMap<String, Object> params = new HashMap<>();
            params.put("index", bean.getArchivesId());
            String content = ArchivesApiHelper.encryptRequestBody(key, params);
            HashMap<String, Object> body = new HashMap<>();
            body.put("secret", secret);
            body.put("content", content);
            httpManager.requestPost(url, body, ArchivesApiHelper.getCommonHeaders(), new ArchiveDetailListener(archiveUrls, callback));
        }
    }

    public void load(GameArchivesDataBean bean, HykbLoadArchivesListener listener) {
        this.loadListener = listener;

        // 网络状态检测
        if (!NetworkUtils.isConnected(CommonMananger.getInstance().getContext())) {
            listener.onFailed(102, "网络异常");
            return;
        }

        ArchivesControllerImpl controllerImpl = (ArchivesControllerImpl) controller;
        long currentTimeMillis = System.currentTimeMillis();
        // 3 秒内重复加载视为频繁
        if (currentTimeMillis - controllerImpl.lastLoadTime < 3000L) {
            ArchivesView view = controllerImpl.view;
            if (view != null) {
                HykbLoadArchivesListener currentListener = ((ArchivesManager) view).loadListener;
                if (currentListener != null) {
                    currentListener.onFailed(103, "操作过于频繁");
                }
            }
        } else {
            controllerImpl.lastLoadTime = currentTimeMillis;
            ArchiveUrlContract api = controllerImpl.api;
            LoadCallback callback = new LoadCallback(controllerImpl);
            ArchiveUrls archiveUrls = (ArchiveUrls) api;
            IHttpManager httpManager = GlobalManager.getInstance().getHttpManager();
            String url = ArchiveUrls.listUrl;
            String key = ArchivesApiHelper.randomString(16);
            String secret = EncryptHelper.rsaEncode(key, RSA_PUBLIC_KEY);
            HashMap<String, Object> params = new HashMap<>();
            // The only encrypted field for a load.
            params.put("time", System.currentTimeMillis());
            String content = ArchivesApiHelper.encryptRequestBody(key, params);
            HashMap<String, Object> body = new HashMap<>();
            body.put("secret", secret);
            body.put("content", content);
            httpManager.requestPost(url, body, ArchivesApiHelper.getCommonHeaders(), new ArchiveListListener(archiveUrls, callback));
        }
    }

    /**
     * Created on first access to SingletonHolder.
     */
    public static class SingletonHolder {
        public static final ArchivesManager instance = new ArchivesManager();
    }
}
