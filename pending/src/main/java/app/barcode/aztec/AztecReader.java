/*
 * Finds and decodes an Aztec symbol in a binary image. A Detector built from the image's matrix
 * yields a DecodeResult, a new Decoder turns it into a DecoderResult, and the text, raw bytes and
 * corner points are packed into a Result with optional metadata. Detection runs at most twice:
 * first with detect(false), then with detect(true) only if the first pass gave no decoded result.
 */
package app.barcode.aztec;

import app.barcode.BarcodeFormat;
import app.barcode.BinaryBitmap;
import app.barcode.DecodeHintType;
import app.barcode.FormatException;
import app.barcode.NotFoundException;
import app.barcode.Reader;
import app.barcode.Result;
import app.barcode.ResultMetadataType;
import app.barcode.ResultPoint;
import app.barcode.ResultPointCallback;
import app.barcode.aztec.decoder.Decoder;
import app.barcode.aztec.detector.Detector;
import app.barcode.common.DecoderResult;

import java.util.EnumMap;
import java.util.List;

/**
 * This implementation can detect and decode Aztec codes in an image.
 */
public final class AztecReader implements Reader {

  /**
   * Locates and decodes an Aztec code in an image.
   *
   * @return the decoded result
   * @throws NotFoundException if an Aztec code cannot be found
   * @throws FormatException  if an Aztec code cannot be decoded
   */
  @Override
  public Result decode(BinaryBitmap image) throws NotFoundException, FormatException {
    // Passes null hints, so no result-point callback is invoked.
    return decode(image, null);
  }

  @Override
  public void reset() {
    // do nothing
  }

  @Override
  public Result decode(BinaryBitmap image, EnumMap<DecodeHintType, Object> hints) throws NotFoundException, FormatException {

    // Exceptions from the first pass are kept so that, if the second pass also fails, the earlier
    // failure is the one reported.
    NotFoundException notFoundException = null;
    FormatException formatException = null;
    Detector detector = new Detector(image.getMatrix());
    ResultPoint[] points = null;
    DecoderResult decoderResult = null;
    try {
      DecodeResult detectorResult = detector.detect(false);
      points = detectorResult.points;
      decoderResult = new Decoder().decode(detectorResult);
    } catch (NotFoundException e) {
      notFoundException = e;
    } catch (FormatException e) {
      formatException = e;
    }
    if (decoderResult == null) {
      try {
        DecodeResult detectorResult = detector.detect(true);
        points = detectorResult.points;
        decoderResult = new Decoder().decode(detectorResult);
      } catch (NotFoundException | FormatException e) {
        // A NotFoundException from the first pass wins over a FormatException from it. The second
        // pass's own exception surfaces only when the first pass threw nothing caught here.
        if (notFoundException != null) {
          throw notFoundException;
        }
        if (formatException != null) {
          throw formatException;
        }
        throw e;
      }
    }

    if (hints != null) {
      ResultPointCallback rpcb = (ResultPointCallback) hints.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK);
      if (rpcb != null) {
        // points holds the corners from whichever pass produced decoderResult, so the callback
        // sees the corners of the decoded symbol.
        for (ResultPoint point : points) {
          rpcb.onResultPoint(point);
        }
      }
    }

    System.currentTimeMillis();
    Result result = new Result(decoderResult.text, decoderResult.rawBytes, points,
            BarcodeFormat.AZTEC, 0);

    List<byte[]> byteSegments = decoderResult.byteSegments;
    if (byteSegments != null) {
      result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
    }
    String ecLevel = decoderResult.ecLevel;
    if (ecLevel != null) {
      result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
    }

    return result;
  }

}
