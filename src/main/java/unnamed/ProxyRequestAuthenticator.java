/*
 * Two methods that each turn a Proxy and an HttpResponse2 into an HttpRequest, possibly throwing
 * IOException.
 */
package unnamed;

import java.io.IOException;
import java.net.Proxy;

public interface ProxyRequestAuthenticator {

  public abstract HttpRequest authenticate(Proxy proxy, HttpResponse2 response) throws IOException;

  public abstract HttpRequest authenticateProxy(Proxy proxy, HttpResponse2 response) throws IOException;
}
