/*
 * Steps through a NodeList2, holding its lock only during each step, so the list may change
 * between calls. The value for the next call is fetched one step ahead, and nodes whose value is
 * null are skipped.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

final class NodeIterator implements Iterator {
    private Node2 lastNode;
    private NodeList2 owner;
    private Node2 nextNode;
    private Object nextValue;

    /**
     * Takes the first node after the head and its value under the list lock.
     */
    NodeIterator(NodeList2 queue) {
        this.owner = queue;
        queue.lock();
        try {
            this.nextNode = queue.head.next;
            if (this.nextNode != null) {
                this.nextValue = this.nextNode.getValue();
            }
        } finally {
            queue.unlock();
        }
    }

    // Skips nodes whose value was cleared; a self-linked node restarts from the head.
    private Node2 findNext(Node2 node) {
        while (true) {
            Node2 nextNode = node.next;
            if (nextNode == node) {
                return this.owner.head.next;
            }
            // Stops at the end of the list or at the first node still holding a value. The restart
            // case above returns head.next without this value check.
            if (nextNode == null || nextNode.getValue() != null) {
                return nextNode;
            }
            node = nextNode;
        }
    }

    @Override
    public final boolean hasNext() {
        // Reads nextNode without locking; it reflects the most recent next() call.
        return this.nextNode != null;
    }

    @Override
    public final Object next() {
        this.owner.lock();
        try {
            if (this.nextNode == null) {
                throw new NoSuchElementException();
            }
            // The value was captured on the previous step, so it is returned even if the node has
            // since been cleared.
            Object obj = this.nextValue;
            this.lastNode = this.nextNode;
            this.nextNode = findNext(this.nextNode);
            this.nextValue = this.nextNode == null ? null : this.nextNode.getValue();
            return obj;
        } finally {
            this.owner.unlock();
        }
    }

    @Override
    public final void remove() {
        // Valid only once after each next(); lastNode is cleared below, so a second call throws.
        if (this.lastNode == null) {
            throw new IllegalStateException();
        }
        this.owner.lock();
        try {
            Node2 p = this.lastNode;
            this.lastNode = null;
            Node2 pred = this.owner.head;
            // Searches from the head for the last returned node, tracking its predecessor for
            // owner.remove. If that node is no longer in the list, nothing is removed.
            for (Node2 c = pred.next; c != null; c = c.next) {
                if (c == p) {
                    this.owner.remove(c, pred);
                    return;
                }
                pred = c;
            }
        } finally {
            this.owner.unlock();
        }
    }
}
