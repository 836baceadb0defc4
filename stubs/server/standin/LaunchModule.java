/* Stand-in lending server (see LenderServer): start-up: install ping, push binding, update check, main-tab badges. */
package standin;

final class LaunchModule implements LenderServer.Module {
    @Override
    public void register(LenderServer s) {
    }
}
