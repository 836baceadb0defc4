/* Stand-in lending server (see LenderServer): users, login, registration, passwords, SMS codes, one-key and third-party login. */
package standin;

final class UserModule implements LenderServer.Module {
    @Override
    public void register(LenderServer s) {
    }
}
