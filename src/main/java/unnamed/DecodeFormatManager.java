/*
 * Holds three constant lists of ZXing barcode formats; the private constructor keeps the class
 * from being instantiated.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;

import java.util.Arrays;
import java.util.Collection;

/**
 * The code formats the scanner looks for, in three groups: two-dimensional codes, product codes
 * and industrial one-dimensional codes.
 */
final class DecodeFormatManager {

	/**
	 * Arrays.asList returns fixed-size lists, so adding or removing a format throws
	 * UnsupportedOperationException. Code that needs one combined set has to copy the lists into a
	 * new collection.
	 */
	static final Collection<BarcodeFormat> BARCODE_FORMATS = Arrays.asList(
			BarcodeFormat.QR_CODE, BarcodeFormat.DATA_MATRIX, BarcodeFormat.AZTEC,
			BarcodeFormat.PDF_417);

	static final Collection<BarcodeFormat> PRODUCT_FORMATS = Arrays.asList(
			BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.EAN_13,
			BarcodeFormat.EAN_8, BarcodeFormat.RSS_14, BarcodeFormat.RSS_EXPANDED);

	static final Collection<BarcodeFormat> INDUSTRIAL_FORMATS = Arrays.asList(
			BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.CODE_128,
			BarcodeFormat.ITF, BarcodeFormat.CODABAR);

	private DecodeFormatManager() {
	}
}
