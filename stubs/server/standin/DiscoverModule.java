/* Stand-in lending server (see LenderServer): promotions, in-app pages, news, notices, help, QR login, share counter. */
package standin;

final class DiscoverModule implements LenderServer.Module {
    @Override
    public void register(LenderServer s) {
    }
}
