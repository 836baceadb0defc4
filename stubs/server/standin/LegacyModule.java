/* Stand-in lending server (see LenderServer): endpoints that only the screens of other versions call. */
package standin;

final class LegacyModule implements LenderServer.Module {
    @Override
    public void register(LenderServer s) {
    }
}
