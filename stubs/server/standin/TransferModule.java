/* Stand-in lending server (see LenderServer): claim transfer, notification settings, feedback. */
package standin;

final class TransferModule implements LenderServer.Module {
    @Override
    public void register(LenderServer s) {
    }
}
