/*
 * Reorders the characters of a string by repeated skip passes. Each pass takes every (n+1)-th
 * remaining character starting at index 0, appends those to the result, removes them from the
 * candidates, and lowers n by 1, until n drops below 0. The pass with n equal to 0 takes
 * everything still left, so for any n of 0 or more the result is a permutation with the input's
 * length.
 */
package unnamed;

import java.util.ArrayList;

public class StringPermuter {
    /**
     * Empty input returns null. Example with "abcdef" and n=1: the first pass takes a, c, e, and
     * then n=0 takes b, d, f, giving "acebdf". A starting n below 0 runs no pass and returns only
     * zero chars.
     */
    public static String permuteText(String raw, int n) {
        if (StringUtils.isEmpty(raw)) {
            return null;
        }
        // The outer loop only copies chars into candidates and then falls into the pass loop,
        // which exits only through the return.
        char[] chars = raw.toCharArray();
        ArrayList<Character> candidates = new ArrayList<>();
        int i = 0;
        while (true) {
            if (i < chars.length) {
                candidates.add(Character.valueOf(chars[i]));
                i++;
            } else {
                char[] result = new char[chars.length];
                ArrayList<Integer> toDelete = new ArrayList<>();
                int k = 0;
                while (true) {
                    int s = n + 1;
                    if (s > 0) {
                        int size = candidates.size();
                        toDelete.clear();
                        for (int i2 = 0; i2 < size; i2++) {
                            if (i2 % (n + 1) == 0) {
                                // Guards writing past the result; each character is taken only
                                // once, so the total taken never exceeds the length.
                                if (k >= chars.length) {
                                    break;
                                }
                                result[k] = candidates.get(i2).charValue();
                                toDelete.add(i2);
                                k++;
                            }
                        }
                        // Indexes in toDelete rise, and each earlier removal shifts the later ones
                        // left by one, hence the subtraction of i3. For example, removing 0, 2 and
                        // 4 removes positions 0, 1 and 2. intValue makes this a removal by index
                        // rather than by object.
                        for (int i3 = 0; i3 < toDelete.size(); i3++) {
                            candidates.remove(toDelete.get(i3).intValue() - i3);
                        }
                        n--;
                    } else {
                        return new String(result);
                    }
                }
            }
        }
    }
}
