/*
 * Turns an HTTP reply into one outcome for an ApiRequest2 listener. It parses the JSON envelope,
 * decrypts the "obj" field, stores the returned mobile number and checks that the returned package
 * name matches this app before calling onResult. Each failure path goes through the request's
 * notifyError.
 */
package unnamed;

import org.json.JSONObject;

final class JsonCallback extends ResponseCallback<String> {
    private ApiRequest2 request;

    JsonCallback(ApiRequest2 request) {
        this.request = request;
    }

    /**
     * Hides progress for nonzero request types, then forwards the failure as error type 1 with the
     * given code and the object's text.
     */
    @Override
    public final void onFailure(int i, Object obj) {
        if (this.request.type != 0) {
            ProgressHelper.hide(this.request.context);
        }
        this.request.notifyError(1, i, String.valueOf(obj));
    }

    @Override
    public final void onSuccess(HttpResponse3<String> response) {
        if (this.request.type != 0) {
            ProgressHelper.hide(this.request.context);
        }
        // A null response, a null body or an empty body ends at error 100004 at the bottom.
        String body = response == null ? null : response.body;
        if (CommonUtils.isNotEmpty(body)) {
            try {
                JSONObject jsonObject = new JSONObject(body);
                int code = jsonObject.getInt("code");
                int status = jsonObject.getInt("status");
                // A nonzero code is passed as notifyError's type, and status as its code, with the
                // server's msg as the message.
                if (code != 0) {
                    this.request.notifyError(code, status, jsonObject.getString("msg"));
                    return;
                }
                // getString throws when "obj" is missing, which lands in the catch as error
                // 100003.
                String result = jsonObject.getString("obj");
                if (CommonUtils.isNotEmpty(result)) {
                    String decrypt = AesUtil.decrypt(result, Algorithm.AES.getKey(2));
                    // An empty decryption result skips this block and falls through to error
                    // 100004 below.
                    if (CommonUtils.isNotEmpty(decrypt)) {
                        String returnedPackage;
                        // Decrypted payload is "mobile;packageName".
                        String[] split = decrypt.split(";");
                        // Both parts need a ";": "a;b" gives mobile a and package b, and extra
                        // parts are ignored. Text with no ";" leaves both null, which then fails
                        // the package check.
                        String mobile = split.length > 1 ? split[0] : null;
                        if (split.length > 1) {
                            returnedPackage = split[1];
                        } else {
                            returnedPackage = null;
                        }
                        if (CommonUtils.isNotEmpty(mobile)) {
                            // The mobile is saved before the package check, so it is stored even
                            // when that check then fails.
                            new FileStore(PrefKeys.FILE_PATH.getValue(), PrefKeys.FILE_NAME.getValue()).put(PrefKeys.KEY_MOBILE.getValue(), mobile);
                        }
                        String packageName = DeviceIdProvider.getPackageName(this.request.context);
                        // Surrounding spaces in the returned package are trimmed. Otherwise it
                        // must equal this app's package exactly, or the listener gets error 100006
                        // and the mismatch is reported.
                        if (!CommonUtils.isNotEmpty(returnedPackage) || !returnedPackage.trim().equals(packageName)) {
                            this.request.notifyError(1, 100006, "包名不匹配");
                            ErrorReporter.getInstance(this.request.context).reportError(new Exception("包名不匹配"));
                        } else if (this.request.callback != null) {
                            this.request.callback.onResult(status, mobile);
                            this.request.callback = null;
                        }
                        return;
                    }
                } else if (this.request.callback != null) {
                    this.request.callback.onResult(status, null);
                    this.request.callback = null;
                    return;
                } else {
                    return;
                }
            } catch (Throwable e) {
                this.request.notifyError(1, 100003, "数据格式出错");
                CommonUtils.log(ApiRequest2.TAG, e.getMessage(), Boolean.valueOf(ApiRequest2.DEBUG));
                ErrorReporter.getInstance(this.request.context).reportCaught(e);
                return;
            }
        }
        this.request.notifyError(1, 100004, "数据为空");
    }
}
