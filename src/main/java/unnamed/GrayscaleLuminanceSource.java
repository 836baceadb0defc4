/*
 * Turns an ARGB int pixel array into one luminance byte per pixel for ZXing decoding and serves
 * rows or the whole matrix from that buffer. A crop shares the same buffer and only moves a window
 * set by left, top and the reported width and height, so no pixels are copied. getRow and
 * getMatrix turn window coordinates into buffer offsets, using dataWidth as the row stride.
 */
package unnamed;

import com.google.zxing.LuminanceSource;

/**
 * This class is used to help decode images from files which arrive as RGB data from
 * an ARGB pixel array.
 */
public final class GrayscaleLuminanceSource extends LuminanceSource {

  /**
   * One byte per source pixel in row-major order, shared by every crop made from this source.
   */
  private final byte[] luminances;
  private final int dataWidth;
  private final int dataHeight;
  private final int left;
  private final int top;

  public GrayscaleLuminanceSource(int width, int height, int[] pixels) {
    super(width, height);
    
    dataWidth = width;
    dataHeight = height;
    left = 0;
    top = 0;

    // Assumes pixels holds at least width*height entries in row-major order.
    luminances = new byte[width * height];
    for (int y = 0; y < height; y++) {
      int offset = y * width;
      for (int x = 0; x < width; x++) {
        int pixel = pixels[offset + x];
        int r = (pixel >> 16) & 0xff;
        int g = (pixel >> 8) & 0xff;
        int b = pixel & 0xff;
        // Alpha is ignored. For example, 0xFF336699 gives r 51, g 102 and b 153, which differ, so
        // the value is (51+102+102+153)>>2 = 102. Grey 0xFF808080 stores 128, which reads back as
        // -128 from a signed byte.
        if (r == g && g == b) {
          // Image is already greyscale, so pick any channel.
          luminances[offset + x] = (byte) r;
        } else {
          // Calculate luminance cheaply, favoring green.
          luminances[offset + x] = (byte) ((r + g + g + b) >> 2);
        }
      }
    }
  }

  private GrayscaleLuminanceSource(byte[] pixels,
                                   int dataWidth,
                                   int dataHeight,
                                   int left,
                                   int top,
                                   int width,
                                   int height) {
    super(width, height);
    // Rejects a window that reaches past the right or bottom edge of the buffer.
    if (left + width > dataWidth || top + height > dataHeight) {
      throw new IllegalArgumentException("Crop rectangle does not fit within image data.");
    }
    
    this.luminances = pixels;
    this.dataWidth = dataWidth;
    this.dataHeight = dataHeight;
    this.left = left;
    this.top = top;
  }

  @Override
  public byte[] getRow(int y, byte[] row) {
    if (y < 0 || y >= getHeight()) {
      throw new IllegalArgumentException("Requested row is outside the image: " + y);
    }
    int width = getWidth();
    if (row == null || row.length < width) {
      row = new byte[width];
    }
    // Window row y starts at buffer row y+top, shifted by left; e.g. dataWidth 100, top 10, left 5
    // and y 2 give offset 1205.
    int offset = (y + top) * dataWidth + left;
    System.arraycopy(luminances, offset, row, 0, width);
    return row;
  }

  @Override
  public byte[] getMatrix() {
    int width = getWidth();
    int height = getHeight();
    if (width == dataWidth && height == dataHeight) {
      // The full-size source returns its internal array itself, so callers must not modify it.
      return luminances;
    }

    int area = width * height;
    byte[] matrix = new byte[area];
    int inputOffset = top * dataWidth + left;

    // If the width matches the full width of the underlying data, perform a single copy.
    if (width == dataWidth) {
      System.arraycopy(luminances, inputOffset, matrix, 0, area);
      return matrix;
    }

    // Otherwise copy one cropped row at a time.
    byte[] yuv = luminances;
    for (int y = 0; y < height; y++) {
      int outputOffset = y * width;
      System.arraycopy(yuv, inputOffset, matrix, outputOffset, width);
      // Steps one whole buffer row per output row, which skips the columns outside the window.
      inputOffset += dataWidth;
    }
    return matrix;
  }

  @Override
  public boolean isCropSupported() {
    return true;
  }

  @Override
  public LuminanceSource crop(int left, int top, int width, int height) {
    // The offsets add to the current window, so cropping at (5,5) from a crop at (10,10) starts at
    // (15,15) in the shared buffer.
    return new GrayscaleLuminanceSource(luminances,
                                       dataWidth,
                                       dataHeight,
                                       this.left + left,
                                       this.top + top,
                                       width,
                                       height);
  }

}
