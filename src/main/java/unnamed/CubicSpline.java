/*
 * Builds a cubic spline through (x, y) sample points, then evaluates it at any x inside the data
 * range or integrates it over the whole range. The constructor copies the points and sorts them if
 * needed. It solves a tridiagonal system for each segment's quadratic coefficient, clamping the
 * ends with slopes estimated from the first and last four points. It then keeps the per-segment
 * polynomial coefficients in the five arrays. interpolate and integrate only read those arrays,
 * apart from interpolate's cached index, so they rely on a successful construction.
 */
package unnamed;

public class CubicSpline {
    /**
     * After construction, segment i on [xs[i], xs[i+1]] is ys[i] + linearCoeffs[i] t +
     * secondDerivs[i] t^2 + diagonal[i] t^3, where t = x - xs[i]. During construction the same
     * arrays first hold widths, slopes and matrix diagonals.
     */
    double[] xs;
    double[] ys;
    double[] secondDerivs;
    double[] linearCoeffs;
    double[] diagonal;
    int pointCount;
    /**
     * Stays true only when every interval width is within a relative 1e-5 of the first one;
     * integrate then uses a factored sum.
     */
    boolean uniform;
    /**
     * Segment found by the previous interpolate call, where the next search starts.
     */
    int cachedIndex;

    public CubicSpline(double[] x, double[] y) {
        this.uniform = true;
        this.cachedIndex = 0;
        this.pointCount = x.length;
        // With fewer than four points, or mismatched lengths, the arrays stay null, so interpolate
        // warns and returns 0.
        if (this.pointCount <= 3) {
            System.out.println("not enough points to build spline, n=" + this.pointCount);
        } else if (this.pointCount != y.length) {
            System.out.println("not same number of x and f(x)");
        } else {
            this.xs = new double[this.pointCount];
            this.ys = new double[this.pointCount];
            this.linearCoeffs = new double[this.pointCount];
            this.secondDerivs = new double[this.pointCount];
            this.diagonal = new double[this.pointCount];
            boolean sortedX = true;

            int i;
            for (i = 0; i < this.pointCount; ++i) {
                this.xs[i] = x[i];
                this.ys[i] = y[i];
                if (i >= 1 && this.xs[i] < this.xs[i - 1]) {
                    sortedX = false;
                }
            }

            // heapSort moves each y together with its x, so the pairs stay matched.
            if (!sortedX) {
                heapSort(this.xs, this.ys);
            }

            // linearCoeffs now holds the widths h, secondDerivs the slopes (y[i+1]-y[i])/h, and
            // diagonal the values 2(h[i-1]+h[i]) of the tridiagonal matrix.
            this.linearCoeffs[0] = this.xs[1] - this.xs[0];
            this.secondDerivs[0] = (this.ys[1] - this.ys[0]) / this.linearCoeffs[0];
            if (this.pointCount == 2) {
                this.linearCoeffs[0] = this.secondDerivs[0];
                this.secondDerivs[0] = 0.0D;
                this.diagonal[0] = 0.0D;
                this.linearCoeffs[1] = this.linearCoeffs[0];
                this.secondDerivs[1] = 0.0D;
            } else {
                this.diagonal[0] = this.linearCoeffs[0] * 2.0D;

                double p;
                for (i = 1; i < this.pointCount - 1; ++i) {
                    this.linearCoeffs[i] = this.xs[i + 1] - this.xs[i];
                    if (Math.abs(this.linearCoeffs[i] - this.linearCoeffs[0]) / this.linearCoeffs[0] > 1.0E-5D) {
                        this.uniform = false;
                    }

                    this.secondDerivs[i] = (this.ys[i + 1] - this.ys[i]) / this.linearCoeffs[i];
                    this.diagonal[i] = this.linearCoeffs[i] * 2.0D + this.linearCoeffs[i - 1] * 2.0D;
                }

                this.diagonal[this.pointCount - 1] = this.linearCoeffs[this.pointCount - 2] * 2.0D;
                // p is the slope at the first point, estimated from divided differences of the
                // first four points; q below does the same for the last point.
                p = this.secondDerivs[0] - this.linearCoeffs[0] * (this.secondDerivs[1] - this.secondDerivs[0]) / (this.linearCoeffs[0] + this.linearCoeffs[1]);
                if (this.pointCount > 3) {
                    p += this.linearCoeffs[0] * ((this.linearCoeffs[0] + this.linearCoeffs[1]) * (this.secondDerivs[2] - this.secondDerivs[1]) / (this.linearCoeffs[1] + this.linearCoeffs[2]) - this.secondDerivs[1] + this.secondDerivs[0]) / (this.xs[3] - this.xs[0]);
                }

                double q = this.secondDerivs[this.pointCount - 2] + this.linearCoeffs[this.pointCount - 2] * (this.secondDerivs[this.pointCount - 2] - this.secondDerivs[this.pointCount - 3]) / (this.linearCoeffs[this.pointCount - 3] + this.linearCoeffs[this.pointCount - 2]);
                if (this.pointCount > 3) {
                    q += this.linearCoeffs[this.pointCount - 2] * (this.secondDerivs[this.pointCount - 2] - this.secondDerivs[this.pointCount - 3] - (this.linearCoeffs[this.pointCount - 3] + this.linearCoeffs[this.pointCount - 2]) * (this.secondDerivs[this.pointCount - 3] - this.secondDerivs[this.pointCount - 4]) / (this.linearCoeffs[this.pointCount - 3] + this.linearCoeffs[this.pointCount - 4])) / (this.xs[this.pointCount - 1] - this.xs[this.pointCount - 4]);
                }

                // The right-hand side is 3 times each slope difference, with p and q at the ends.
                // For y = x every slope, p and q equal 1, so all entries are 0 and every quadratic
                // coefficient ends up 0.
                this.secondDerivs[this.pointCount - 1] = (q - this.secondDerivs[this.pointCount - 2]) * 3.0D;

                for (i = this.pointCount - 2; i > 0; --i) {
                    this.secondDerivs[i] = 3.0D * (this.secondDerivs[i] - this.secondDerivs[i - 1]);
                }

                this.secondDerivs[0] = (this.secondDerivs[0] - p) * 3.0D;

                // Forward elimination of the tridiagonal solve. The off-diagonal entries are the
                // widths, so linearCoeffs must still hold widths at this point.
                for (i = 1; i < this.pointCount; ++i) {
                    p = this.linearCoeffs[i - 1] / this.diagonal[i - 1];
                    this.diagonal[i] -= p * this.linearCoeffs[i - 1];
                    this.secondDerivs[i] -= p * this.secondDerivs[i - 1];
                }

                this.secondDerivs[this.pointCount - 1] /= this.diagonal[this.pointCount - 1];

                // Back substitution leaves in secondDerivs[i] the quadratic coefficient c_i, which
                // is half the second derivative at xs[i].
                for (i = this.pointCount - 2; i >= 0; --i) {
                    this.secondDerivs[i] = (this.secondDerivs[i] - this.linearCoeffs[i] * this.secondDerivs[i + 1]) / this.diagonal[i];
                }

                p = this.xs[1] - this.xs[0];

                // The cubic coefficient is (c[i+1]-c[i])/(3h) and the linear one is slope - (c[i]
                // + d[i] h) h. This overwrites the widths, so it has to come last.
                for (i = 0; i < this.pointCount - 1; ++i) {
                    p = this.xs[i + 1] - this.xs[i];
                    this.diagonal[i] = (this.secondDerivs[i + 1] - this.secondDerivs[i]) / (3.0D * p);
                    this.linearCoeffs[i] = (this.ys[i + 1] - this.ys[i]) / p - (this.secondDerivs[i] + this.diagonal[i] * p) * p;
                }

                // The final entry is the derivative at the last point, b + 2ch + 3dh^2 of the last
                // segment, because p still holds that segment's width.
                this.linearCoeffs[this.pointCount - 1] = p * (2.0D * this.secondDerivs[this.pointCount - 2] + 3.0D * p * this.diagonal[this.pointCount - 2]) + this.linearCoeffs[this.pointCount - 2];
            }
        }

    }

    public double interpolate(double u) {
        if (this.pointCount <= 1 || this.xs == null) {
            System.out.println("not enough points to compute value");
            return 0.0D;
        } else {
            int i = this.cachedIndex;
            if (u < this.xs[0]) {
                System.out.println("requested point below Spline region");
                return 0.0D;
            } else if (u > this.xs[this.pointCount - 1]) {
                System.out.println("requested point above Spline region");
                return 0.0D;
            } else {
                // Any u above xs[n-2] belongs to the last segment, so no scan is needed.
                if (u > this.xs[this.pointCount - 2]) {
                    i = this.pointCount - 2;
                } else if (u >= this.xs[this.cachedIndex]) {
                    // Scans forward to the last j with xs[j] <= u. With xs {0,1,2,3}, a cache of 0
                    // and u = 1.5, i becomes 1 and t becomes 0.5.
                    for (int j = this.cachedIndex; j < this.pointCount && u >= this.xs[j]; ++j) {
                        i = j;
                    }
                } else {
                    // Scans backward until xs[j] <= u; the xs[0] check above guarantees the scan
                    // stops by index 0.
                    for (int j = this.cachedIndex; u < this.xs[j]; --j) {
                        i = j - 1;
                    }
                }

                // Caching makes monotone sweeps of u cost only a few steps per call.
                this.cachedIndex = i;
                double t = u - this.xs[i];
                double v = this.ys[i];
                double w = this.linearCoeffs[i];
                double v1 = this.secondDerivs[i];
                // Horner evaluation of the segment cubic.
                return ((this.diagonal[i] * t + v1) * t + w) * t + v;
            }
        }
    }

    /**
     * Returns the exact integral of the spline over [xs[0], xs[n-1]]. Each segment contributes h(a
     * + h(b/2 + h(c/3 + h d/4))).
     */
    public double integrate() {
        double sum;
        if (this.pointCount <= 3) {
            System.out.println("not enough data to integrate");
            sum = 0.0D;
        } else {
            // With equal widths, h can be factored out, so the coefficients are summed first. For
            // y = x on 0..3, E0 = 3 and E1 = 3, giving 3 + 1.5 = 4.5.
            if (this.uniform) {
                double Esum3 = 0.0D;
                double Esum2 = 0.0D;
                double Esum1 = 0.0D;
                double Esum0 = 0.0D;

                for (int i = 0; i < this.pointCount - 1; ++i) {
                    Esum3 += this.diagonal[i];
                    Esum2 += this.secondDerivs[i];
                    Esum1 += this.linearCoeffs[i];
                    Esum0 += this.ys[i];
                }

                double h = this.xs[1] - this.xs[0];
                sum = 0.25D * h * Esum3;
                sum += Esum2 / 3.0D;
                sum *= h;
                sum += 0.5D * Esum1;
                sum *= h;
                sum += Esum0;
                sum *= h;
                return sum;
            }

            sum = 0.0D;

            for (int i = 0; i < this.pointCount - 1; ++i) {
                double dif = this.xs[i + 1] - this.xs[i];
                sum += dif * (this.ys[i] + (this.linearCoeffs[i] / 2.0D + (this.secondDerivs[i] / 3.0D + 0.25D * dif * this.diagonal[i]) * dif) * dif);
            }
        }

        return sum;
    }

    /**
     * Sorts indx ascending and applies every swap to values as well. It builds a max-heap from the
     * last parent (l-2)/2 down to 0, then swaps the maximum to the end of a shrinking heap.
     */
    static void heapSort(double[] indx, double[] values) {
        int l = indx.length;
        int j = (l - 2) / 2;
        if (l > 1) {
            int i;
            for (i = j; i >= 0; --i) {
                siftDown(indx, values, i, l - 1);
            }

            double temp = indx[0];
            indx[0] = indx[l - 1];
            indx[l - 1] = temp;
            temp = values[0];
            values[0] = values[l - 1];
            values[l - 1] = temp;

            for (i = l - 2; i > 0; --i) {
                siftDown(indx, values, 0, i);
                temp = indx[0];
                indx[0] = indx[i];
                indx[i] = temp;
                temp = values[0];
                values[0] = values[i];
                values[i] = temp;
            }

        }
    }

    /**
     * Restores the max-heap below lower, where upper is the last index inside the heap and j is
     * the last parent.
     */
    static void siftDown(double[] indx, double[] values, int lower, int upper) {
        int j = (upper - 1) / 2;

        int leftChild;
        for (int root = lower; root <= j; root = leftChild) {
            leftChild = 2 * root + 1;
            // leftChild == upper means there is no right child. On equal keys the right child is
            // taken.
            if (leftChild != upper) {
                int rightChild = leftChild + 1;
                if (!(indx[leftChild] > indx[rightChild])) {
                    leftChild = rightChild;
                }
            }

            // Stops once the larger child is not greater than the root.
            if (!(indx[leftChild] > indx[root])) {
                return;
            }

            double temp = indx[leftChild];
            indx[leftChild] = indx[root];
            indx[root] = temp;
            temp = values[leftChild];
            values[leftChild] = values[root];
            values[root] = temp;
        }

    }
}
