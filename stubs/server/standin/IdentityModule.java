/* Stand-in lending server (see LenderServer): custody account, identity, profile, phone and bank cards. */
package standin;

final class IdentityModule implements LenderServer.Module {
    @Override
    public void register(LenderServer s) {
    }
}
