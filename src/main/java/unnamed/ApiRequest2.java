/*
 * Prepares, signs and launches network requests and turns their failures into listener events.
 * executeWithFiles fills the parameter map through buildParams with encrypted app, SDK and phone
 * descriptions, signs it, packs it into an HttpRequest2 and submits a NetworkTask on the shared
 * executor. StringCallback and JsonCallback, made by the create methods, later parse the reply and
 * report through notifyError or the listener. After the listener is notified it is set to null, so
 * later events on the same instance are dropped unless it is set again.
 */
package unnamed;

import android.content.Context;

import com.welverex.oauth.framework.bean.AInfo;
import com.welverex.oauth.framework.bean.PInfo;
import com.welverex.oauth.framework.bean.SInfo;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.Executor;

public class ApiRequest2<T> {
    static final String TAG = ApiRequest2.class.getName();
    /**
     * Copied once when the class loads, so changing GlobalConfig.debug afterwards does not change
     * logging here.
     */
    static final boolean DEBUG = GlobalConfig.debug;
    public static int retryLimit = 3;
    public String appId;
    public String appSecret;
    /**
     * Receives the single result or error; notifyError and both callbacks set it to null after
     * notifying, which makes later notifications no-ops.
     */
    AuthCallback<T> callback;
    public Context context;
    /**
     * appInfo, phoneInfo and sdkInfo are built on the first buildParams call and reused for the
     * lifetime of this instance.
     */
    private AInfo appInfo;
    private PInfo phoneInfo;
    /**
     * Copied into each HttpRequest2; a nonzero value also makes JsonCallback hide the progress
     * indicator when the reply arrives.
     */
    protected int type = 0;
    private SInfo sdkInfo;
    private AuthCallback policy;

    public ApiRequest2() {
    }

    public ApiRequest2(Context context, int type, AuthCallback<T> listener, AuthCallback policy) {
        this.context = context;
        this.type = type;
        this.callback = listener;
        this.policy = policy;
    }

    /**
     * Returns a new list holding only "sign" on each call, so callers may modify it freely.
     */
    public static List<String> getSignKeys() {
        List<String> signKeys = new ArrayList();
        signKeys.add("sign");
        return signKeys;
    }

    /**
     * Adds encrypted "app", "sdk" and "sim" entries to params, creating the map when it is null,
     * and returns it. It returns null after notifying error 100007 when the encrypted API key is
     * empty. Any exception, such as a null policy, is logged and reported and the map is returned
     * with whatever entries were added before the failure, so the request still goes out.
     */
    private TreeMap<String, Object> buildParams(TreeMap<String, Object> params) {
        if (params == null) {
            params = new TreeMap();
        }
        try {
            if (this.appInfo == null) {
                AInfo info = new AInfo();
                info.apk = AesUtil.encrypt(this.policy.getApiKey(), Algorithm.AES.getKey(3));
                info.cpk = AesUtil.encrypt(null, Algorithm.AES.getKey(3));
                info.c = DeviceIdProvider.getChannel(this.context);
                info.l = DeviceIdProvider.getAppLabel(this.context);
                info.pk = DeviceIdProvider.getPackageName(this.context);
                info.v = DeviceIdProvider.getAppVersion(this.context);
                this.appInfo = info;
            }
            if (this.phoneInfo == null) {
                this.phoneInfo = DeviceInfo.collect(this.context);
            }
            if (this.sdkInfo == null) {
                SInfo info = new SInfo();
                info.c = 12;
                info.n = this.policy.getSdkName();
                info.v = this.policy.getSdkVersion();
                info.cm = this.policy.getSdkCm();
                this.sdkInfo = info;
            }
            // Because appInfo is cached, an empty apk fails this check again on every later call
            // on the same instance.
            if (CommonUtils.isEmpty(this.appInfo.apk)) {
                notifyError(2, 100007, "apikey为空");
                return null;
            }
            params.put("app", AesUtil.encrypt(this.appInfo.toString(), Algorithm.AES.getKey(2)));
            params.put("sdk", AesUtil.encrypt(this.sdkInfo.toString(), Algorithm.AES.getKey(2)));
            params.put("sim", AesUtil.encrypt(this.phoneInfo.toString(), Algorithm.AES.getKey(2)));
        } catch (Exception e) {
            CommonUtils.log(TAG, e.getMessage(), Boolean.valueOf(DEBUG));
            ErrorReporter.getInstance(this.context).reportCaught(e);
        }
        return params;
    }

    /**
     * Prefers AuthEventListener.onEvent; if the listener is not an AuthEventListener the cast
     * throws and onFailure(code, message) is used instead, dropping type. The same fallback runs
     * if onEvent itself throws.
     */
    final void notifyError(int type, int code, String message) {
        if (this.callback != null) {
            try {
                ((AuthEventListener) this.callback).onEvent(type, code, message);
            } catch (Exception e) {
                this.callback.onFailure(code, message);
            }
            this.callback = null;
        }
    }

    /**
     * Same as executeWithFiles with no files attached.
     */
    public final AsyncJob<T> execute(String method, String url, TreeMap<String, Object> params, ResponseCallback<T> handler, List<String> signKeys, int retries, HttpMethod httpMethod) {
        return executeWithFiles(method, url, params, null, handler, signKeys, retries, httpMethod);
    }

    /**
     * Returns the submitted job, or null when buildParams returned null or any step threw. In the
     * throwing case the listener gets type 1 with code 100001 and the exception is logged and
     * reported. A null httpMethod also ends here, because calling toString on it throws.
     */
    @SuppressWarnings("unchecked")
    public final AsyncJob<T> executeWithFiles(String method, String url, TreeMap<String, Object> params, TreeMap<String, FileInputStream> files, ResponseCallback<T> handler, List<String> signKeys, int retries, HttpMethod httpMethod) {
        AsyncJob job = null;
        try {
            params = buildParams(params);
            HashMap<String, String> headers = new HashMap();
            if (params != null) {
                // The signature is computed before "sign" is added, so it covers every other
                // entry. It then travels both as a parameter and as a header, and the api-protocol
                // header is sent only when a signature was produced.
                String sign = SignUtil.sign(url, params, Algorithm.MD5.getKey(2));
                if (CommonUtils.isNotEmpty(sign)) {
                    params.put("sign", sign);
                    headers.put("sign", sign);
                    headers.put("api-protocol", "1.1");
                }
                HttpRequest2<T> req = new HttpRequest2();
                req.signKeys = signKeys;
                String httpMethodStr = httpMethod.toString();
                if (CommonUtils.isNotEmpty(httpMethodStr)) {
                    req.method = httpMethodStr;
                }
                req.type = this.type;
                // method and url are joined with no separator, so any slash between them must
                // already be in one of the two.
                req.url = method + url;
                req.callback = handler;
                req.retries = retries;
                req.params = params;
                req.files = files;
                req.headers = headers;
                try {
                    // A missing "unikey" entry yields the text "null" here rather than throwing.
                    req.uniKey = String.valueOf(params.get("unikey"));
                } catch (Exception ex) {
                    CommonUtils.log(TAG, "NO UNIKEY", Boolean.valueOf(DEBUG));
                }
                NetworkTask task = new NetworkTask(this.context, req);
                job = new AsyncJob(this.context, task);
                // Hands the task to the shared executor; a job may only run once.
                Object[] taskParams = {task};
                Executor executor = AsyncTaskBase.defaultExecutor;
                if (job.executed) {
                    throw new IllegalStateException("Cannot execute task: the task is already executed.");
                }
                job.executed = true;
                // The task is stored on the worker before the future is queued, so it is in place
                // when the executor runs it.
                job.worker.params = taskParams;
                executor.execute(new PrioritizedRunnable(job.future));
                return job;
            }
            return job;
        } catch (Exception e) {
            notifyError(1, 100001, "网络访问出错");
            CommonUtils.log(TAG, e.getMessage(), Boolean.valueOf(DEBUG));
            ErrorReporter.getInstance(this.context).reportCaught(e);
        }
        return job;
    }

    /**
     * StringCallback passes the raw "obj" text to the listener, while JsonCallback decrypts it and
     * checks the package name.
     */
    public final ResponseCallback<T> createStringCallback() {
        return (ResponseCallback<T>) new StringCallback(this);
    }

    public final ResponseCallback<T> createJsonCallback() {
        return (ResponseCallback<T>) new JsonCallback(this);
    }
}
