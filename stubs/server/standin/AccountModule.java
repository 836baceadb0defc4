/* Stand-in lending server (see LenderServer): account summary, assets, balance, recharge, withdraw, records, my investments, repayment plans, redeem, red bags, coupons, VIP, messages, borrowing. */
package standin;

final class AccountModule implements LenderServer.Module {
    @Override
    public void register(LenderServer s) {
    }
}
