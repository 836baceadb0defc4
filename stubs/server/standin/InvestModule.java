/* Stand-in lending server (see LenderServer): loans, loan details, bids, investing, red bags and coupons while investing, auto-bid, reminders. */
package standin;

final class InvestModule implements LenderServer.Module {
    @Override
    public void register(LenderServer s) {
    }
}
