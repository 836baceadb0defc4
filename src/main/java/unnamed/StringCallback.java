/*
 * Parses an HTTP reply's JSON envelope for an ApiRequest2 and, on success, hands the raw "obj"
 * text to the listener without decrypting it.
 */
package unnamed;

import org.json.JSONObject;

final class StringCallback extends ResponseCallback<String> {
    private ApiRequest2 request;

    StringCallback(ApiRequest2 request) {
        this.request = request;
    }

    @Override
    public final void onFailure(int i, Object obj) {
        this.request.notifyError(1, i, String.valueOf(obj));
    }

    @Override
    public final void onSuccess(HttpResponse3<String> response) {
        // A null response becomes "", so it ends in error 100004 just like an empty body.
        String body = response == null ? "" : response.body;
        if (CommonUtils.isNotEmpty(body)) {
            try {
                JSONObject jsonObject = new JSONObject(body);
                int code = jsonObject.getInt("code");
                int status = jsonObject.getInt("status");
                // msg and obj are read before code is checked, so a successful reply missing
                // either key still fails with error 100003.
                String msg = jsonObject.getString("msg");
                String result = jsonObject.getString("obj");
                if (code == 0) {
                    if (this.request.callback != null) {
                        this.request.callback.onResult(status, result);
                        this.request.callback = null;
                        return;
                    }
                    return;
                }
                // The server's code goes in as the event type and status as the code.
                this.request.notifyError(code, status, msg);
            } catch (Throwable e) {
                this.request.notifyError(1, 100003, "数据格式错误");
                ErrorReporter.getInstance(this.request.context).reportCaught(e);
            }
        } else {
            this.request.notifyError(1, 100004, "数据为空");
        }
    }
}
