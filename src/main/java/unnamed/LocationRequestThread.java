/*
 * Worker thread that posts the location service's form parameters to a server URL. It retries up
 * to the service's retry count and reports the outcome through onRequestFinished. Each attempt
 * builds a fresh client with 12-second connect and read timeouts. A status of 200 stores the
 * response entity and reports success; any other status or an exception aborts the request and
 * counts as a failed attempt. When every attempt fails, the static failure counter grows and
 * failure is reported with a null entity. A success resets the counter, and the busy flag is
 * cleared at the end either way.
 */
package unnamed;

import android.util.Log;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpProtocolParams;

class LocationRequestThread extends Thread {

    public LocationRequestThread(final LocationService service){
        this.service = service;
    }

    final LocationService service;

    @Override
    public void run() {

        service.url = LocationFlags.getServerUrl();
        service.startRequest();
        // The attempt count is copied before resetRequestState runs.
        int tryCount = service.retryCount;
        LocationService.resetRequestState(service);
        HttpPost request = null;

// 重试尝试
        while (tryCount > 0) {
            try {
                request = new HttpPost(service.url);
                // The form body is encoded as UTF-8 to match the charset header set next.
                final UrlEncodedFormEntity postEntity = new UrlEncodedFormEntity(service.postParams, "utf-8");
                request.setHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                request.setHeader("Accept-Charset", "UTF-8;");
                request.setEntity(postEntity);
                HttpClient httpClient = new DefaultHttpClient();
                httpClient.getParams().setParameter("http.connection.timeout", 12000);
                httpClient.getParams().setParameter("http.socket.timeout", 12000);
                HttpProtocolParams.setUseExpectContinue(httpClient.getParams(), false);
                // Proxy types 1 and 4 alternate routes. With retryCount 3, the attempts at
                // tryCount 3 and 1 (differences 0 and 2) use the proxy, and the middle attempt
                // goes direct.
                if (LocationService.proxyType == 1 || LocationService.proxyType == 4) {
                    // every other attempt goes through the proxy
                    if ((service.retryCount - tryCount) % 2 == 0) {
                        HttpHost proxy = new HttpHost(LocationService.proxyHost, LocationService
                            .proxyPort, "http");
                        httpClient.getParams().setParameter("http.route.default-proxy", proxy);
                    }
                }
                final HttpResponse response = httpClient.execute(request);
                final int statusCode = response.getStatusLine().getStatusCode();
                if (statusCode == 200) {
                    service.responseEntity = response.getEntity();
                    service.onRequestFinished(true);
                    // break leaves tryCount above zero, which is how the check after the loop
                    // tells success from running out of attempts.
                    break;
                } else {
                    request.abort();
                }
            } catch (Exception e) {
                request.abort();
                Log.d("baidu_location_service", "NetworkCommunicationException!");
            }
            tryCount--;
        }

        // For example, retryCount 3 with three failures brings tryCount to 0; a success on the
        // second try leaves it at 2.
        if (tryCount <= 0) {
            LocationService.failCount++;
            service.responseEntity = null;
            service.onRequestFinished(false);
        } else {
            LocationService.failCount = 0;
        }
        // Cleared last, after the callback has run, in both outcomes.
        service.busy = false;
    }
}
