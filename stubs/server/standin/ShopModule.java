/* Stand-in lending server (see LenderServer): the gold shop: goods, addresses, orders. */
package standin;

final class ShopModule implements LenderServer.Module {
    @Override
    public void register(LenderServer s) {
    }
}
