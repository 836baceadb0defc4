/*
 * Orders NameValuePair objects by name, ignoring case, so "Amount" and "amount" compare equal.
 */
package unnamed;

import java.util.Comparator;

import org.apache.http.NameValuePair;

public class NameValuePairComparator implements Comparator {

	// 按名称比较
	public int compareByName(NameValuePair pair1, NameValuePair pair2) {
		return pair1.getName().compareToIgnoreCase(pair2.getName());
	}

    @Override
    public int compare(Object o1, Object o2) {
        // Casts both arguments, so anything that is not a NameValuePair throws ClassCastException.
        return compareByName((NameValuePair)o1, (NameValuePair)o2);
    }
}
