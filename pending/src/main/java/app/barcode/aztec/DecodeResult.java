/*
 * Holder with final fields that carries a detected Aztec symbol's bit matrix, corner points,
 * compact flag, codeword count and layer count. Detector.detect returns it and Decoder.decode
 * consumes it.
 */
package app.barcode.aztec;

import app.barcode.ResultPoint;
import app.barcode.common.BitMatrix;

/**
 * Encapsulates the result of detecting an Aztec code in an image.
 */
public final class DecodeResult {

  public final BitMatrix matrix;
  public final ResultPoint[] points;
  public final boolean compact;
  public final int codewords;
  public final int layers;

  public DecodeResult(BitMatrix matrix,
                      ResultPoint[] points,
                      boolean compact,
                      int codewords,
                      int layers) {
    this.matrix = matrix;
    this.points = points;
    this.compact = compact;
    this.codewords = codewords;
    this.layers = layers;
  }

}
