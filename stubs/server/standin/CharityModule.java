/* Stand-in lending server (see LenderServer): charity projects and donations. */
package standin;

final class CharityModule implements LenderServer.Module {
    @Override
    public void register(LenderServer s) {
    }
}
