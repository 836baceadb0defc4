/* Stand-in lending server (see LenderServer): the forum (BBS): boards, topics, posts, likes, tips, sign-in, gold. */
package standin;

final class ForumModule implements LenderServer.Module {
    @Override
    public void register(LenderServer s) {
    }
}
