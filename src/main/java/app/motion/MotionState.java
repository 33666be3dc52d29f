/*
 * Stores one state of a view's motion (its position along the animation, bounds, pivot, rotation,
 * easing and custom attributes) and turns interpolated numbers into a center point or a laid-out
 * view. compareTo orders instances by position so they can be sorted along the animation.
 * interpolate and applyToView take parallel arrays in which toInterpolate[i] names an attribute
 * index (1 x, 2 y, 3 width, 4 height, 5 path rotation, matching attributeNames), while
 * deltaData[i] and deltaMotion[i] hold that attribute's value and rate. When path is set, x and y
 * are read as a radius and an angle about the path's center.
 */
package app.motion;

import android.view.View;

import androidx.constraintlayout.core.motion.utils.Easing;
import androidx.constraintlayout.motion.widget.FloatLayout;
import androidx.constraintlayout.motion.widget.Key;
import androidx.constraintlayout.motion.widget.MotionController;
import androidx.constraintlayout.widget.ConstraintAttribute;

import java.util.Arrays;
import java.util.LinkedHashMap;

public class MotionState implements Comparable<MotionState> {
    /**
     * x and y are the top-left corner unless path is set, in which case x is a distance and y an
     * angle in radians from the path center.
     */
    public float position, x, y, width, height;
    public int mode = 0;
    public float pivotX = Float.NaN;
    public float pivotY = Float.NaN;
    public int curveType;
    /**
     * The chained assignment sets both curveMode and curveType to Key.UNSET; curveType gets its
     * value from this line, not its own declaration.
     */
    public int curveMode = curveType = Key.UNSET;
    public Easing curve;
    public float rotation = Float.NaN;
    public MotionController path = null;
    public float time;
    public LinkedHashMap<String, ConstraintAttribute> customAttributes = new LinkedHashMap<>();
    public int count = 0;

    /**
     * Entry i names the attribute that slot i of values and deltas holds, which is the index the
     * switch statements test.
     */
    public static String[] attributeNames = {
            "position", "x", "y", "width", "height", "pathRotate"};
    /**
     * Scratch arrays reused by applyToView, which replaces them with larger ones when an attribute
     * index exceeds their length.
     */
    public double[] values = new double[18];
    public double[] deltas = new double[18];


    public MotionState() {
    }

    @Override
    public int compareTo(MotionState o) {
        // Compares position only, so two states at the same position compare equal even when their
        // bounds differ.
        return Float.compare(position, o.position);
    }

    public void interpolate(double progress, int[] toInterpolate, double[] deltaData, float[] data, double[] deltaMotion, float[] deltaPos) {
        float m_x = 0.0f;
        float m_y = 0.0f;
        float m_width = 0.0f;
        float m_height = 0.0f;
        float dx = 0f;
        float dy = 0f;
        float dwidth = 0f;
        float dheight = 0f;
        m_x = x;
        m_y = y;
        m_width = width;
        m_height = height;
        // Only indices 1 to 4 override the stored bounds; any other index, including 0 and path
        // rotation, is ignored here.
        for (int i = 0; i < toInterpolate.length; i++) {
            float v = (float) deltaData[i];
            float deltaV = (float) deltaMotion[i];
            switch (toInterpolate[i]) {
                case 1:
                    m_x = v;
                    dx = deltaV;
                    break;
                case 2:
                    m_y = v;
                    dy = deltaV;
                    break;
                case 3:
                    m_width = v;
                    dwidth = deltaV;
                    break;
                case 4:
                    m_height = v;
                    dheight = deltaV;
                    break;
            }

        }
        // Without a path, the reported velocity is that of the center: the corner rate plus half
        // the size rate.
        float cx = dx + dwidth / 2f;
        float cy = dy + dheight / 2;
        // Polar placement: with a path center of (100, 50), radius 10, angle 0 and a 20 by 20
        // size, the center becomes (100, 40) and the corner (90, 30).
        if (path != null) {
            float[] position = new float[2];
            float[] v = new float[2];

            path.getCenter(
                    progress, position, v);
            double x = position[0];
            double y = position[1];
            float dx_dt = v[0];
            float dy_dt = v[1];


            x += m_x * Math.sin(m_y);
            y -= m_x * Math.cos(m_y);
            // Derivatives of the polar offset, with dx as the radius rate and dy as the angle
            // rate, added to the path center's own velocity.
            cx = (float) (dx_dt + dx * Math.sin(m_y) + Math.cos(m_y) * m_x * dy);
            cy = (float) (dy_dt - dx * Math.cos(m_y) + m_x * Math.sin(m_y) * dy);

            // Converts the computed center back to a top-left corner so the lines below turn it
            // into the center again.
            m_x = (float) (x - m_width / 2);
            m_y = (float) (y - m_height / 2);
        }
        deltaPos[0] = cx;
        deltaPos[1] = cy;

        // data receives the center, not the corner; data and deltaPos each need at least two
        // slots.
        data[0] = m_x + m_width / 2 + 0;
        data[1] = m_y + m_height / 2 + 0;
    }

    public void applyToView(float progress, View view, int[] toInterpolate, double[] deltaData, double[] deltaMotion, double[] custom, boolean forward) {
        float m_x = 0.0f;
        float m_y = 0.0f;
        float m_width = 0.0f;
        float m_height = 0.0f;
        float dx = 0f;
        float dy = 0f;
        float dwidth = 0f;
        float dheight = 0f;
        float pathRotate = Float.NaN;

        m_x = x;
        m_y = y;
        m_width = width;
        m_height = height;
        // Treats the last entry of toInterpolate as the highest index, so the indices are expected
        // in ascending order; a last index of 20 replaces both arrays with arrays of 21.
        if (toInterpolate.length != 0 && values.length <= toInterpolate[toInterpolate.length - 1]) {
            int n = toInterpolate[toInterpolate.length - 1] + 1;
            values = new double[n];
            deltas = new double[n];
        }
        Arrays.fill(values, Double.NaN);
        for (int i = 0; i < toInterpolate.length; i++) {
            values[toInterpolate[i]] = deltaData[i];
            deltas[toInterpolate[i]] = deltaMotion[i];

        }
        for (int i = 0; i < values.length; i++) {

            // An attribute is applied when it was interpolated or has a nonzero custom offset;
            // custom, when given, must be at least as long as values. An interpolated x of 10 with
            // a custom offset of 2 gives m_x = 12.
            if (Double.isNaN(values[i]) && (custom == null || custom[i] == 0)) {
                continue;
            }
            double v = custom != null ? custom[i] : 0;
            if (!Double.isNaN(values[i])) {
                v = values[i] + v;
            }
            float value = (float) v;

            float deltaV = (float) deltas[i];
            switch (i) {
                case 1:
                    m_x = value;
                    dx = deltaV;
                    break;
                case 2:
                    m_y = value;
                    dy = deltaV;
                    break;
                case 3:
                    m_width = value;
                    dwidth = deltaV;
                    break;
                case 4:
                    m_height = value;
                    dheight = deltaV;
                    break;
                case 5:
                    pathRotate = value;
                    break;
            }
        }


        if (path != null) {
            float[] position = new float[2];
            float[] v = new float[2];

            path.getCenter(
                    progress, position, v);
            double x = position[0];
            double y = position[1];
            float dx_dt = v[0];
            float dy_dt = v[1];


            x += m_x * Math.sin(m_y);
            y -= m_x * Math.cos(m_y);
            float cx = (float) (dx_dt + dx * Math.sin(m_y) + Math.cos(m_y) * m_x * dy);
            float cy = (float) (dy_dt - dx * Math.cos(m_y) + m_x * Math.sin(m_y) * dy);

            m_x = (float) (x - m_width / 2);
            m_y = (float) (y - m_height / 2);
            // deltaMotion is also an output: its first two slots are overwritten with the center
            // velocity after its values were copied into deltas.
            if (deltaMotion.length >= 2) {
                deltaMotion[0] = cx;
                deltaMotion[1] = cy;
            }


            if (!Float.isNaN(pathRotate)) {
                // Rotation is the configured offset plus the direction of travel in degrees, so a
                // velocity of (0, 5) adds 90.
                view.setRotation((float) (pathRotate + Math.toDegrees(Math.atan2(cy, cx))));
            }
        } else {
            if (!Float.isNaN(pathRotate)) {
                view.setRotation((float) (pathRotate + Math.toDegrees(Math.atan2(dy + dheight / 2, dx + dwidth / 2))));
            }
        }
        // FloatLayout accepts fractional bounds; other views need integer edges.
        if (view instanceof FloatLayout) {
            ((FloatLayout) view).layout(m_x, m_y, m_x + m_width, m_y + m_height);
        } else {
            // Adding 0.5 before the int cast rounds non-negative coordinates; right and bottom
            // come from the rounded origin plus the size, so x 10.4 with width 20.3 gives left 10
            // and right 31.
            float x1 = m_x + 0.5f;
            float y1 = m_y + 0.5f;
            int l = (int) (x1);
            int t = (int) (y1);
            int r = (int) (x1 + m_width);
            int b = (int) (y1 + m_height);

            int width = r - l;
            int height = b - t;

            boolean remeasure = width != view.getMeasuredWidth()
                    || height != view.getMeasuredHeight();
            // Measuring with EXACTLY specs is skipped when the size is unchanged unless forward is
            // true; layout runs every time.
            if (remeasure || forward) {
                int wSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
                int hSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
                view.measure(wSpec, hSpec);
            }
            view.layout(l, t, r, b);
        }

    }
}
