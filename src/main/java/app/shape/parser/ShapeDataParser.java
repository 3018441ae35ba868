/*
 * Reads one path shape from JSON: a closed flag plus vertex, in-tangent and out-tangent point
 * lists, each scaled by the given factor. Tangents are offsets from their vertex. Each cubic curve
 * therefore runs from one vertex to the next, with control points at vertex plus tangent. A closed
 * shape gets one extra curve back to the start.
 */
package app.shape.parser;

import android.graphics.PointF;

import app.storage2.ReaderOptions;

import com.airbnb.lottie.parser.moshi.JsonReader;

import com.airbnb.lottie.parser.moshi.JsonReader$Token;

import curve.CubicCurveData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lottie.MiscUtils;

import shape.ShapeData;

public final class ShapeDataParser implements HandlerCallback {

  public static final ShapeDataParser INSTANCE = new ShapeDataParser();

  /**
   * Key order fixes the selectName cases: 0 is the closed flag, 1 the vertices, 2 the in tangents
   * and 3 the out tangents.
   */
  public static final ReaderOptions NAMES = ReaderOptions.of("c", "v", "i", "o");

  @Override public Object parse(JsonReader reader, float scale) {
    List<PointF> vertices = null;
    List<PointF> outTangents = null;
    List<PointF> inTangents = null;
    boolean closed = false;

    if (reader.peek() == JsonReader$Token.BEGIN_ARRAY) {
      reader.beginArray();
    }

    reader.beginObject();
    while (reader.hasNext()) {
      switch (reader.selectName(NAMES)) {
        case 0:
          closed = reader.nextBoolean();
          break;
        case 1:
          vertices = AppConfig.parsePoints(reader, scale);
          break;
        case 2:
          inTangents = AppConfig.parsePoints(reader, scale);
          break;
        case 3:
          outTangents = AppConfig.parsePoints(reader, scale);
          break;
        default:
          reader.skipName();
          reader.skipValue();
      }
    }
    reader.endObject();

    if (reader.peek() == JsonReader$Token.END_ARRAY) {
      reader.endArray();
    }

    // All three lists are required, so a missing one throws rather than giving a partial shape;
    // tangent lists shorter than the vertex list make the lookups below throw.
    if (vertices == null || inTangents == null || outTangents == null) {
      throw new IllegalArgumentException("Shape data was missing information.");
    }

    ShapeData shapeData;
    // With no vertices the shape sits at the origin with no curves, and it stays open even if the
    // closed flag was set.
    if (vertices.isEmpty()) {
      shapeData = new ShapeData(new PointF(), false, Collections.<CubicCurveData>emptyList());
    } else {
      int length = vertices.size();
      PointF startPoint = vertices.get(0);
      List<CubicCurveData> curves = new ArrayList<>(length);
      for (int i = 1; i < length; i++) {
        PointF vertex = vertices.get(i);
        PointF previousVertex = vertices.get(i - 1);
        PointF prevOutTangent = outTangents.get(i - 1);
        PointF inTangent = inTangents.get(i);

        // Example: vertices (0,0) and (10,0) with out tangent (5,0) and in tangent (-5,0) give
        // control points (5,0) and (5,0), ending at (10,0).
        PointF points1 = MiscUtils.add(previousVertex, prevOutTangent);
        PointF points2 = MiscUtils.add(vertex, inTangent);
        curves.add(new CubicCurveData(points1, points2, vertex));
      }

      if (closed) {
        PointF vertex = vertices.get(0);
        PointF previousVertex = vertices.get(length - 1);
        PointF prevOutTangent = outTangents.get(length - 1);
        PointF inTangent = inTangents.get(0);

        PointF points1 = MiscUtils.add(previousVertex, prevOutTangent);
        PointF points2 = MiscUtils.add(vertex, inTangent);
        curves.add(new CubicCurveData(points1, points2, vertex));
      }
      shapeData = new ShapeData(startPoint, closed, curves);
    }
    return shapeData;
  }
}
