/*
 * Geometry and math helpers for animation: adding points, clamping, an integer floor-style modulo,
 * interpolation, turning ShapeData curves into an android Path, and collecting KeyPaths for
 * content whose name matches. toPath keeps its pen position in a shared static PointF.
 */
package lottie;

import android.graphics.Path;
import android.graphics.PointF;

import java.util.ArrayList;

import content.NamedContent;

import app.callback.CommonHelpers;

import model.CurveData;
import model.KeyPath;

import shapes.ShapeData;

public abstract class MiscUtils {
    /**
     * toPath overwrites this scratch point on every call, so its value means something only during
     * one call.
     */
    public static final PointF tempPoint = new PointF();

    public static PointF add(PointF first, PointF second) {
        return new PointF(first.x + second.x, first.y + second.y);
    }

    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    public static int floorMod(float dividend, float divisor) {
        // Both arguments are truncated to int first, so fractions are lost, and a divisor between
        // -1 and 1 becomes 0 and makes the division throw ArithmeticException.
        int x = (int) dividend;
        int y = (int) divisor;
        int quotient = x / y;
        // Round the quotient toward negative infinity when the signs differ
        if ((x ^ y) < 0) {
            if ((x % y != 0) == true) {
                quotient--;
            }
        }
        // For -7 and 3 the quotient -2 drops to -3, giving -7 + 9 = 2; 7 and 3 gives 1.
        return x - (y * quotient);
    }

    public static void toPath(ShapeData shapeData, Path path) {
        path.reset();
        PointF initialPoint = shapeData.initialPoint;
        path.moveTo(initialPoint.x, initialPoint.y);
        PointF currentPoint = tempPoint;
        currentPoint.set(initialPoint.x, initialPoint.y);
        int i = 0;
        while (true) {
            ArrayList curves = shapeData.curves;
            if (i >= curves.size()) {
                break;
            }
            CurveData curveData = (CurveData) curves.get(i);
            PointF controlPoint1 = curveData.controlPoint1;
            PointF controlPoint2 = curveData.controlPoint2;
            PointF vertex = curveData.vertex;
            // currentPoint holds the previous vertex, which starts as initialPoint, so a first
            // control point equal to it means no curvature leaves that end.
            boolean equals = controlPoint1.equals(currentPoint);
            float vertexY = vertex.y;
            float vertexX = vertex.x;
            // Straight line where the control points coincide with the end points
            if (equals && controlPoint2.equals(vertex)) {
                path.lineTo(vertexX, vertexY);
            } else {
                path.cubicTo(controlPoint1.x, controlPoint1.y, controlPoint2.x, controlPoint2.y, vertexX, vertexY);
            }
            // The vertex becomes the start point for the next curve's straight-line test.
            currentPoint.set(vertexX, vertexY);
            i++;
        }
        if (shapeData.closed) {
            path.close();
        }
    }

    public static float lerp(float start, float end, float fraction) {
        return CommonHelpers.scaleOffset(end, start, fraction, start);
    }

    public static void addKeyPath(KeyPath keyPath, int depth, ArrayList accumulator, KeyPath currentPath, NamedContent content) {
        // Content is collected only when keyPath matches its name at this depth. The name is added
        // to a new KeyPath built from currentPath, and a second KeyPath built from that one gets
        // content as its resolved element.
        if (keyPath.matches(depth, content.getName())) {
            String name = content.getName();
            currentPath.getClass();
            KeyPath extendedPath = new KeyPath(currentPath);
            extendedPath.keys.add(name);
            KeyPath resolvedPath = new KeyPath(extendedPath);
            resolvedPath.resolvedElement = content;
            accumulator.add(resolvedPath);
        }
    }
}
