/*
 * Static shortcuts that chain fixed runs of Compose PathBuilder commands, so vector icon code can
 * describe a path in fewer calls. Every method that creates a builder begins with moveTo, and all
 * but one return that builder still open. The others take a caller's builder and append to it,
 * some first sealing the current subpath with close and then starting a new one with moveTo.
 * Methods returning a List close the path and return builder.getNodes(), so one helper can open a
 * shape, others can extend the same builder, and a List-returning one can finish it. Two unrelated
 * helpers map an HTTP method code and wrap one value in a SparseArray.
 */
package app.icons;

import android.util.SparseArray;

import androidx.compose.ui.graphics.vector.PathBuilder;

import java.util.List;

public abstract class VectorPathHelper {
    /**
     * Draws an L: from (x, y) horizontally to the absolute x vx, then vertically to the absolute y
     * vy. The path stays open.
     */
    public static PathBuilder newMoveHorizVertPath(float x, float y, float vx, float vy) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(x, y);
        builder.horizontalLineTo(vx);
        builder.verticalLineTo(vy);
        return builder;
    }

    /**
     * (lx, ly) is an absolute point and hrx is added to lx. For example, (0, 0, 2, 3, 4) ends at
     * (6, 3).
     */
    public static PathBuilder newMoveLineHorizRelPath(float x, float y, float lx, float ly, float hrx) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(x, y);
        builder.lineTo(lx, ly);
        builder.horizontalLineToRelative(hrx);
        return builder;
    }

    /**
     * Only the node list comes back, so no more commands can be added to this local builder.
     */
    public static List newMoveHorizRelVertRelNodes(float x, float y, float hrx, float vry, float endX) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(x, y);
        builder.horizontalLineToRelative(hrx);
        builder.verticalLineToRelative(vry);
        // endX is an absolute x. E.g. (1, 1, 5, 2, 1) visits (6,1), (6,3) and (1,3), then closes
        // back to (1,1).
        builder.horizontalLineTo(endX);
        builder.close();
        return builder.getNodes();
    }

    /**
     * vr is added to the current y and h is an absolute x. close then returns to the last moveTo
     * point, and the list holds every node on the builder, including the caller's earlier ones.
     */
    public static List vertRelHorizCloseNodes(PathBuilder builder, float vr, float h) {
        builder.verticalLineToRelative(vr);
        builder.horizontalLineTo(h);
        builder.close();
        return builder.getNodes();
    }

    /**
     * close runs before moveTo, so the old subpath is sealed before a new open one starts at (x,
     * y).
     */
    public static void closeMoveHorizPath(PathBuilder builder, float x, float y, float h) {
        builder.close();
        builder.moveTo(x, y);
        builder.horizontalLineTo(h);
    }

    /**
     * hr shifts x by that amount, and (l1, l2) is an absolute point.
     */
    public static List horizRelLineCloseNodes(PathBuilder builder, float hr, float l1, float l2) {
        builder.horizontalLineToRelative(hr);
        builder.lineTo(l1, l2);
        builder.close();
        return builder.getNodes();
    }

    /**
     * From (0, 0), the arguments (4, 2, -3, 5) visit (4, 0), (4, 2), (1, 2) and (1, 5), then
     * close.
     */
    public static List horizVertRelCloseNodes(PathBuilder builder, float h1, float vr1, float hr2, float v2) {
        builder.horizontalLineTo(h1);
        builder.verticalLineToRelative(vr1);
        builder.horizontalLineToRelative(hr2);
        // v2 is an absolute y, while vr1 and hr2 are offsets.
        builder.verticalLineTo(v2);
        builder.close();
        return builder.getNodes();
    }

    /**
     * Like horizRelLineCloseNodes, but h is absolute and nothing is returned, so the caller can go
     * on adding subpaths.
     */
    public static void appendHorizLineClose(PathBuilder builder, float h, float l1, float l2) {
        builder.horizontalLineTo(h);
        builder.lineTo(l1, l2);
        builder.close();
    }

    /**
     * Seals the current subpath, then opens a new one at (x, y) that runs to the absolute y v and
     * then to the absolute x h.
     */
    public static void closeMoveVertHorizPath(PathBuilder builder, float x, float y, float v, float h) {
        builder.close();
        builder.moveTo(x, y);
        builder.verticalLineTo(v);
        builder.horizontalLineTo(h);
    }

    /**
     * dy and dx are offsets, and (lx, ly) is absolute.
     */
    public static void appendVertRelHorizRelLineClose(PathBuilder builder, float dy, float dx, float lx, float ly) {
        builder.verticalLineToRelative(dy);
        builder.horizontalLineToRelative(dx);
        builder.lineTo(lx, ly);
        builder.close();
    }

    /**
     * (lrx, lry) is an offset from (x, y). For example, (1, 1, 2, 2, 0) visits (3, 3) and ends at
     * (0, 3).
     */
    public static PathBuilder newMoveLineRelHorizPath(float x, float y, float lrx, float lry, float horizontalX) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(x, y);
        builder.lineToRelative(lrx, lry);
        builder.horizontalLineTo(horizontalX);
        return builder;
    }

    public static void appendHorizVertRelHorizVertRel(PathBuilder builder, float x, float dy, float x2, float dy2) {
        builder.horizontalLineTo(x);
        builder.verticalLineToRelative(dy);
        // x2 is an absolute x, while dy and dy2 are offsets.
        builder.horizontalLineTo(x2);
        builder.verticalLineToRelative(dy2);
    }

    /**
     * Only dx is relative; y2 and x2 are absolute.
     */
    public static PathBuilder newMoveHorizRelVertHorizPath(float x, float y, float dx, float y2, float x2) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(x, y);
        builder.horizontalLineToRelative(dx);
        builder.verticalLineTo(y2);
        builder.horizontalLineTo(x2);
        return builder;
    }

    /**
     * dy is an offset, x and y are absolute, and the path stays open.
     */
    public static void appendVertRelHorizVert(PathBuilder builder, float dy, float x, float y) {
        builder.verticalLineToRelative(dy);
        builder.horizontalLineTo(x);
        builder.verticalLineTo(y);
    }

    /**
     * From (0, 0), the arguments (0, 0, 2, 3, 5) visit (0, 2), (3, 2) and (3, 5).
     */
    public static PathBuilder newMoveVertHorizRelVertPath(float x, float y, float y2, float dx, float y3) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(x, y);
        builder.verticalLineTo(y2);
        builder.horizontalLineToRelative(dx);
        builder.verticalLineTo(y3);
        return builder;
    }

    /**
     * Only x is absolute; both dy values are offsets.
     */
    public static void appendVertRelHorizVertRel(PathBuilder builder, float dy, float x, float dy2) {
        builder.verticalLineToRelative(dy);
        builder.horizontalLineTo(x);
        builder.verticalLineToRelative(dy2);
    }

    /**
     * dx and dy are offsets; y and x are absolute.
     */
    public static void appendHorizRelVertHorizVertRel(PathBuilder builder, float dx, float y, float x, float dy) {
        builder.horizontalLineToRelative(dx);
        builder.verticalLineTo(y);
        builder.horizontalLineTo(x);
        builder.verticalLineToRelative(dy);
    }

    public static void appendHorizVertHorizVertRel(PathBuilder builder, float x, float y, float x2, float dy) {
        builder.horizontalLineTo(x);
        builder.verticalLineTo(y);
        builder.horizontalLineTo(x2);
        builder.verticalLineToRelative(dy);
    }

    /**
     * All four steps are offsets, so the shape does not depend on where the current point is. With
     * (w, h, -w, -h) it traces a w-by-h rectangle back to its start before close.
     */
    public static void appendRelRectangleClose(PathBuilder builder, float dx, float dy, float dx2, float dy2) {
        builder.horizontalLineToRelative(dx);
        builder.verticalLineToRelative(dy);
        builder.horizontalLineToRelative(dx2);
        builder.verticalLineToRelative(dy2);
        builder.close();
    }

    /**
     * Only the last step, dy, is relative; y2 and x2 are absolute.
     */
    public static PathBuilder newMoveVertHorizVertRelPath(float x, float y, float y2, float x2, float dy) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(x, y);
        builder.verticalLineTo(y2);
        builder.horizontalLineTo(x2);
        builder.verticalLineToRelative(dy);
        return builder;
    }

    /**
     * Seals the current subpath and starts an open vertical one from (x, y) to the absolute y y2.
     */
    public static void closeMoveVertPath(PathBuilder builder, float x, float y, float y2) {
        builder.close();
        builder.moveTo(x, y);
        builder.verticalLineTo(y2);
    }

    public static void appendHorizRelVertHorizRelVertRel(PathBuilder builder, float dx, float y, float dx2, float dy) {
        builder.horizontalLineToRelative(dx);
        builder.verticalLineTo(y);
        builder.horizontalLineToRelative(dx2);
        builder.verticalLineToRelative(dy);
    }

    /**
     * (dx, dy) and dx2 are both offsets from the current point.
     */
    public static void appendLineRelHorizRelClose(PathBuilder builder, float dx, float dy, float dx2) {
        builder.lineToRelative(dx, dy);
        builder.horizontalLineToRelative(dx2);
        builder.close();
    }

    /**
     * After the relative diagonal, y and x are absolute, so the last edge ends on a fixed column
     * before close.
     */
    public static void appendLineRelVertHorizClose(PathBuilder builder, float dx, float dy, float y, float x) {
        builder.lineToRelative(dx, dy);
        builder.verticalLineTo(y);
        builder.horizontalLineTo(x);
        builder.close();
    }

    /**
     * Only dx is relative; the path stays open.
     */
    public static void appendVertHorizRelVertHoriz(PathBuilder builder, float y, float dx, float y2, float x) {
        builder.verticalLineTo(y);
        builder.horizontalLineToRelative(dx);
        builder.verticalLineTo(y2);
        builder.horizontalLineTo(x);
    }

    /**
     * The path stays open after the relative diagonal (ldx, ldy).
     */
    public static void appendHorizRelVertLineRel(PathBuilder builder, float dx, float y, float ldx, float ldy) {
        builder.horizontalLineToRelative(dx);
        builder.verticalLineTo(y);
        builder.lineToRelative(ldx, ldy);
    }

    public static PathBuilder newMoveHorizLinePath(float x, float y, float horizontalX, float lx, float ly) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(x, y);
        builder.horizontalLineTo(horizontalX);
        builder.lineTo(lx, ly);
        return builder;
    }

    /**
     * Only dx is relative; close follows the absolute y2.
     */
    public static void appendHorizVertHorizRelVertClose(PathBuilder builder, float x, float y, float dx, float y2) {
        builder.horizontalLineTo(x);
        builder.verticalLineTo(y);
        builder.horizontalLineToRelative(dx);
        builder.verticalLineTo(y2);
        builder.close();
    }

    /**
     * Maps 1 to GET and 2 to POST. Any other code returns the four-letter text "null", not a null
     * reference.
     */
    public static String httpMethodName(int method) {
        if (method == 1) {
            return "GET";
        } else if (method != 2) {
            return "null";
        } else {
            return "POST";
        }
    }

    /**
     * Creates a new SparseArray with the single entry key to value. Its raw type means callers
     * read the value back as Object.
     */
    public static SparseArray singletonSparseArray(int key, Integer value) {
        SparseArray array = new SparseArray();
        array.put(key, value);
        return array;
    }
}
