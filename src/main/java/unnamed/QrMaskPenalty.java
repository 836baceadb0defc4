/*
 * Scores a QR module matrix using four rules, each a static method returning a weighted score for
 * the whole matrix. The rules cover runs of equal modules, 2x2 single-colour blocks, finder-like
 * 1:1:3:1:1 runs with light margins, and dark/light imbalance. isMaskBitZero evaluates one of
 * eight mask formulas at a module.
 */
package unnamed;

final class QrMaskPenalty {

    private static final int PENALTY_CONSECUTIVE_WEIGHT = 3;
    private static final int PENALTY_BLOCK_WEIGHT = 3;
    private static final int PENALTY_FINDER_WEIGHT = 40;
    private static final int PENALTY_BALANCE_WEIGHT = 10;

    private QrMaskPenalty() {
    }

    /**
     * Rows and columns are scored separately by linePenalty and added.
     */
    static int consecutivePenalty(ModuleMatrix matrix) {
        return linePenalty(matrix, true) + linePenalty(matrix, false);
    }

    /**
     * Counts every 2x2 square of one colour, overlapping ones included. A 3x3 all-dark area holds
     * four such squares and scores 12.
     */
    static int blockPenalty(ModuleMatrix matrix) {
        byte[][] bits = matrix.getCells();
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int blocks = 0;
        // Both loops stop one short because each square reaches one module right and down.
        for (int y = 0; y < height - 1; y++) {
            for (int x = 0; x < width - 1; x++) {
                byte bit = bits[y][x];
                if (bit == bits[y][x + 1] && bit == bits[y + 1][x] && bit == bits[y + 1][x + 1]) {
                    blocks++;
                }
            }
        }
        return PENALTY_BLOCK_WEIGHT * blocks;
    }

    /**
     * Counts seven-module dark-light-dark-dark-dark-light-dark runs, horizontally and vertically,
     * that have four light modules on at least one side. Cells beyond the edge count as light.
     * Each match scores 40.
     */
    static int finderPatternPenalty(ModuleMatrix matrix) {
        byte[][] bits = matrix.getCells();
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int count = 0;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                byte[] row = bits[y];
                // x + 6 < width is tested first, so the seven reads stay inside the row.
                if (x + 6 < width && row[x] == 1 && row[x + 1] == 0 && row[x + 2] == 1 && row[x + 3] == 1 && row[x + 4] == 1 && row[x + 5] == 0 && row[x + 6] == 1
                        && (isRangeClear(row, x - 4, x) || isRangeClear(row, x + 7, x + 11))) {
                    count++;
                }
                if (y + 6 < height && bits[y][x] == 1 && bits[y + 1][x] == 0 && bits[y + 2][x] == 1 && bits[y + 3][x] == 1 && bits[y + 4][x] == 1 && bits[y + 5][x] == 0 && bits[y + 6][x] == 1
                        && (isColumnRangeClear(bits, x, y - 4, y) || isColumnRangeClear(bits, x, y + 7, y + 11))) {
                    count++;
                }
            }
        }

        return count * PENALTY_FINDER_WEIGHT;
    }

    /**
     * Checks start inclusive to end exclusive. Indices outside the row are skipped, which treats
     * them as light.
     */
    private static boolean isRangeClear(byte[] row, int start, int end) {
        for (int i = start; i < end; i++) {
            if (i >= 0 && i < row.length && row[i] == 1) {
                return false;
            }
        }
        return true;
    }

    private static boolean isColumnRangeClear(byte[][] bits, int col, int start, int end) {
        for (int i = start; i < end; i++) {
            if (i >= 0 && i < bits.length && bits[i][col] == 1) {
                return false;
            }
        }
        return true;
    }

    /**
     * Measures how far the dark share is from half, in whole 5% steps, times 10. For 441 modules
     * with 265 dark: |530 - 441| * 10 / 441 = 890 / 441 = 2 by integer division, giving 20.
     */
    static int balancePenalty(ModuleMatrix matrix) {
        byte[][] bits = matrix.getCells();
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int ones = 0;
        for (int y = 0; y < height; y++) {
            byte[] row = bits[y];
            for (int x = 0; x < width; x++) {
                if (row[x] == 1) {
                    ones++;
                }
            }
        }

        // A matrix with zero modules makes total zero, and the division throws
        // ArithmeticException.
        int total = matrix.getHeight() * matrix.getWidth();
        return Math.abs(ones * 2 - total) * 10 / total * PENALTY_BALANCE_WEIGHT;
    }

    /**
     * Evaluates mask formula maskCode (0 to 7) at column x, row y and returns true where it is
     * zero. Any other code throws IllegalArgumentException.
     */
    static boolean isMaskBitZero(int maskCode, int x, int y) {
        int bit;
        switch (maskCode) {
            case 0:
                bit = (y + x) & 1;
                break;
            case 1:
                bit = y & 1;
                break;
            case 2:
                bit = x % 3;
                break;
            case 3:
                bit = (y + x) % 3;
                break;
            case 4:
                // For non-negative y, y >>> 1 equals y / 2.
                bit = ((y >>> 1) + (x / 3)) & 1;
                break;
            case 5:
                int temp = y * x;
                // Zero only when the product is both even and a multiple of 3, for example x = 2,
                // y = 3 gives 6.
                bit = (temp % 3) + (temp & 1);
                break;
            case 6:
                temp = y * x;
                bit = (((temp % 3) + (temp & 1)) & 1);
                break;
            case 7:
                bit = (((y * x) % 3) + ((y + x) & 1)) & 1;
                break;
            default:
                throw new IllegalArgumentException("Invalid mask pattern: " + maskCode);
        }
        return bit == 0;
    }

    /**
     * Walks each row (horizontal) or each column, tracking runs of equal values. A run of n >= 5
     * adds 3 + (n - 5), so runs of 5, 6 and 7 add 3, 4 and 5.
     */
    private static int linePenalty(ModuleMatrix matrix, boolean horizontal) {
        int primaryReps = horizontal ? matrix.getHeight() : matrix.getWidth();
        int secondaryReps = horizontal ? matrix.getWidth() : matrix.getHeight();
        byte[][] bits = matrix.getCells();
        int penalty = 0;
        for (int primary = 0; primary < primaryReps; primary++) {
            // prevBit starts at -1 so a first module of 0 or 1 always opens a new run of one.
            byte prevBit = -1;
            int sameBitCount = 0;
            for (int secondary = 0; secondary < secondaryReps; secondary++) {
                byte value;
                if (horizontal) {
                    value = bits[primary][secondary];
                } else {
                    value = bits[secondary][primary];
                }
                if (value == prevBit) {
                    sameBitCount++;
                } else {
                    if (sameBitCount >= 5) {
                        penalty += PENALTY_CONSECUTIVE_WEIGHT + (sameBitCount - 5);
                    }
                    sameBitCount = 1;
                    prevBit = value;
                }
            }
            // A run that reaches the end of the line is scored here, since no colour change closed
            // it.
            if (sameBitCount >= 5) {
                penalty += PENALTY_CONSECUTIVE_WEIGHT + (sameBitCount - 5);
            }
        }
        return penalty;
    }
}
