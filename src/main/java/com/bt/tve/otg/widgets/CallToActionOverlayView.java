/*
 * Draws a call-to-action pill: a shape with semicircular ends, filled with a colour chosen from
 * the entitlement state, that holds an icon, a text label or both. updateCallToAction maps an
 * EntitlementState to one of four layout states, an icon, and fill and text colours, then
 * recomputes sizes. onMeasure reports circleWidth by circleSize, onLayout places the two child
 * views according to the state, and onDraw paints the pill path. Sizes derived in updateSizes and
 * getTargetWidth are cached in fields that the later measure and layout passes read, so any change
 * to the label or icon must go through updateSizes before requestLayout.
 */
package com.bt.tve.otg.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bt.btsport.R;
import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.login.LoginRepository;
import com.bt.tve.otg.util.DeviceFlags;
import com.bt.tve.otg.util.FontHelper;

import app.content.EntitlementState;

import androidx.core.content.ContextCompat;


/**
 * Overlay component that shows a Call to Action in a variety of ways.
 */
public class CallToActionOverlayView extends ViewGroup {

    public static final String TAG = CallToActionOverlayView.class.getSimpleName();
    /**
     * Evaluated once when the class loads; when true, unentitled states keep their previous icon
     * instead of switching to the lock.
     */
    public static final boolean isTvDevice = DeviceFlags.isEmulator();

    // Layout states
    private static final int STATE_CLOSED = 1;
    /**
     * Together with STATE_CLOSED these choose the onLayout branch: closed shows only the icon,
     * open shows only the label, selected-open puts the icon after the label, and selected-closed
     * puts it before.
     */
    private static final int STATE_OPEN = 2;
    private static final int STATE_SELECTED_OPEN = 3;
    private static final int STATE_SELECTED_CLOSED = 4;

    /**
     * Read in field initialisers, so these sizes are ready before the constructor body uses them;
     * largeTextSize is the icon size in the closed state and defaultTextSize in every other state.
     */
    public final int defaultTextSize = getResources().getDimensionPixelSize(R.dimen.cta_default);
    public final int largeTextSize = getResources().getDimensionPixelSize(R.dimen.cta_large);
    public final int spacing = getResources().getDimensionPixelSize(R.dimen.cta_spacing);

    /**
     * Assigned once in the constructor; unentitled and cta colours depend on
     * DeviceFlags.isEmulator().
     */
    public final int unentitledColor;
    public final int ctaColor;
    public final int entitledColor;

    public BTIconView iconView;
    public TextView labelView;

    public Paint fillPaint;
    public RectF circleBounds;
    public Path clipPath;

    /**
     * baseTextSize is the label size; circleSize is both the pill height and the diameter of its
     * end caps; circleWidth is the measured width, equal to circleSize when closed and widened by
     * getTargetWidth otherwise.
     */
    public int baseTextSize;
    public int iconSize;
    public int circleSize;
    public int circleWidth;
    public EntitlementState ctaType;
    public String label;

    /**
     * textBounds holds the icon glyph bounds from updateSizes. labelBounds is filled by
     * getTargetWidth, which runs whenever updateCallToAction leaves a non-closed state; those are
     * the states in which onLayout reads it.
     */
    public Rect textBounds;
    public Rect labelBounds;
    public boolean entitled = false;

    /**
     * -1 until init sets the closed state.
     */
    public int state = -1;

    /**
     * In the label-only open state the icon contributes nothing and the diameter is added once;
     * with an icon, the glyph width is added and the diameter is scaled by 1.3. Example: glyph 20,
     * label 80 and circleSize 40 give 20 + 80 + 52 = 152 pixels. The label is measured uppercased
     * to match the label's all-caps display.
     */
    private int getTargetWidth() {
        final float iconWidth = isEntitledText() ? 0 : textBounds.width();
        final float expansionFactor = iconWidth == 0 ? 1.0f : 1.3f;
        labelBounds = new Rect();
        labelView.getPaint().getTextBounds(label.toUpperCase(), 0, label.length(), labelBounds);
        return (int) (iconWidth + (labelBounds.width()) + (circleSize * expansionFactor));
    }

    /**
     * A fillColor of 0 means choose automatically, from ctaType when one is set, or else from
     * login and entitlement; a nonzero value is applied as given. If the automatic switch reaches
     * its default case, fillColor stays 0 and the paint keeps its previous colour.
     */
    private void setFillColor(int fillColor) {
        if (fillColor == 0) {
            if (ctaType != null) {
                switch (ctaType) {
                    case ENTITLED_TEXT:
                    case ENTITLED_NOT_WATCHABLE:
                    case ENTITLED_DURATION:
                        fillColor = entitledColor;
                        break;
                    case UNENTITLED_LOGIN:
                    case UNENTITLED_PURCHASE:
                        fillColor = unentitledColor;
                        break;
                    case ARTICLES_CTA:
                    case ENTITLED_COLLECTION:
                        fillColor = ctaColor;
                        break;
                    default:
                        Log.d(TAG, "setFillColor() default case, should not have reached this block!");
                }
            } else if (!isInEditMode() && LoginRepository.INSTANCE.isLoginPending() && entitled) {
                fillColor = entitledColor;
            } else {
                fillColor = unentitledColor;
            }
        }

        if (fillColor != 0) {
            fillPaint.setColor(fillColor);
        }
    }

    public final void createViews() {
        createIcon();
        createLabel();
    }

    /**
     * Called once, last in the constructor. setWillNotDraw(false) is needed because a ViewGroup
     * skips onDraw by default, and the pill is painted there. createViews must come before
     * updateSizes, which measures the icon view.
     */
    public final void init() {
        Log.d(TAG, "init");
        setWillNotDraw(false);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(unentitledColor);
        circleBounds = new RectF();
        clipPath = new Path();
        createViews();
        updateSizes();
        state = STATE_CLOSED;
    }

    /**
     * The label starts invisible; onLayout later sets its visibility from the state.
     */
    public final void createLabel() {
        labelView = new TextView(getContext());
        labelView.setAllCaps(true);
        FontHelper.applyMediumFont(labelView);
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, baseTextSize);
        labelView.setTextColor(Color.WHITE);
        labelView.setVisibility(View.INVISIBLE);
        addView(labelView);
    }

    public final void createIcon() {
        iconView = new BTIconView(getContext());
        iconView.setIcon(BTIconView.Icon2.LOCKLARGE);
        iconView.setTextSize(TypedValue.COMPLEX_UNIT_PX, iconSize);
        iconView.setTextColor(ctaColor);
        iconView.setGravity(Gravity.CENTER);
        addView(iconView);
    }

    /**
     * True only in the label-only open state.
     */
    public final boolean isEntitledText() {
        return state == STATE_OPEN;
    }

    /**
     * Measures the icon glyph at the current iconSize and derives circleSize from iconSize, plus
     * the gap between text size and glyph height, plus 2, plus spacing on each side. Example:
     * iconSize 30, glyph height 24 and spacing 8 give 30 + 6 + 2 + 16 = 54. circleWidth is reset
     * to match, so any wider width must be set afterwards.
     */
    public final void updateSizes() {
        iconView.setTextSize(TypedValue.COMPLEX_UNIT_PX, iconSize);
        textBounds = new Rect();
        iconView.getPaint().getTextBounds(iconView.getText().toString(), 0, iconView.getText().length(), textBounds);
        int space = iconSize - textBounds.height();
        circleSize = iconSize + space + 2 + (2 * spacing);
        circleWidth = circleSize;
    }

    /**
     * Returns to the closed, icon-only layout with no type and an empty label. The view is hidden
     * only when it was showing label-only text, and sizes are recomputed from the current
     * iconSize, which this method leaves unchanged.
     */
    public void reset() {
        if (isEntitledText()) {
            setVisibility(View.INVISIBLE);
        }
        this.ctaType = null;
        this.state = STATE_CLOSED;
        this.label = "";
        labelView.setText("");
        updateSizes();
        requestLayout();
    }

    public int getCircleWidth() {
        return circleWidth;
    }

    public void setCallToAction(String labelText, EntitlementState ctaType) {
        updateCallToAction(labelText, ctaType, false, false);
    }

    public void setCallToActionWithFlag(String labelText, EntitlementState ctaType, boolean on) {
        updateCallToAction(labelText, ctaType, on, false);
    }

    public void updateCallToAction(String labelText, EntitlementState ctaType, boolean on, boolean forceSelected) {
        // Visibility is only ever turned on here; a null or empty label leaves the previous
        // visibility in place.
        if (labelText != null && labelText.length() != 0) {
            setVisibility(View.VISIBLE);
        }

        label = labelText;
        setContentDescription(labelText);
        this.ctaType = ctaType;
        // Defaults for types that don't override them: unentitled fill and cta-coloured icon text.
        int fillColor = unentitledColor;
        int textColor = ctaColor;
        BTIconView.Icon2 icon = null;

        // A null ctaType fails here with a NullPointerException, because a switch on an enum
        // dereferences it.
        switch (ctaType) {
            case ENTITLED_COLLECTION:
                state = STATE_CLOSED;
                icon = BTIconView.Icon2.OTHER_APPS;
                fillColor = ctaColor;
                textColor = unentitledColor;
                break;
            case ARTICLES_CTA:
                state = STATE_CLOSED;
                icon = BTIconView.Icon2.CHANNEL_MENU;
                fillColor = ctaColor;
                textColor = unentitledColor;
                break;
            case ENTITLED_TEXT:
            case ENTITLED_NOT_WATCHABLE:
                state = STATE_OPEN;
                fillColor = entitledColor;
                // The exact label "Live" changes the layout to a play icon beside the label;
                // because equals is called on label, labelText must not be null for these types.
                if (this.label.equals("Live")) {
                    state = STATE_SELECTED_CLOSED;
                    icon = BTIconView.Icon2.PLAY;
                }

                break;
            case UNENTITLED_LOGIN:
            case UNENTITLED_PURCHASE:
                state = STATE_CLOSED;

                if (!isTvDevice) {
                    icon = BTIconView.Icon2.LOCKLARGE;
                }
                break;
            case ENTITLED_DURATION:
                // forceSelected shows the play icon alone in the closed layout; otherwise the icon
                // sits beside the label.
                if (forceSelected) {
                    state = STATE_CLOSED;
                } else {
                    state = STATE_SELECTED_CLOSED;
                }
                icon = BTIconView.Icon2.PLAY;
                fillColor = entitledColor;
                setContentDescription("Play");
                break;
            default:
                Log.d(TAG, "setText() default case, should not have reached this block!");
        }

        // A null icon keeps the previous glyph and its text colour, as happens for unentitled
        // types when isTvDevice is true.
        if (icon != null) {
            iconView.setIcon(icon);
            iconView.setTextColor(textColor);
        }

        setFillColor(fillColor);

        // updateSizes must run after iconSize changes, since circleSize comes from the new glyph
        // measurement.
        if (state == STATE_CLOSED) {
            this.iconSize = largeTextSize;
            updateSizes();
        } else {
            this.iconSize = defaultTextSize;
            updateSizes();
        }

        // getTargetWidth must follow updateSizes: it reads textBounds and circleSize, and
        // updateSizes would overwrite the widened circleWidth.
        if (state != STATE_CLOSED) {
            circleWidth = getTargetWidth();
            labelView.setText(label);
            labelView.setVisibility(View.VISIBLE);
            requestLayout();
        }

        requestLayout();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // px and py are the content width and height. The path is a left semicircle in a py-sized
        // square, swept from 90 degrees through the left edge to the top, then a line along the
        // top, then a right semicircle in the square ending at px, with close joining the bottom
        // edge. Example: 150 by 54 gives end caps 54 pixels across.
        final int px = getWidth() - getPaddingLeft() - getPaddingRight();
        final int py = getHeight() - getPaddingBottom() - getPaddingTop();
        circleBounds.set(0, 0, py, py);
        clipPath.reset();
        clipPath.arcTo(circleBounds, 90, 180);
        clipPath.lineTo(px - py, 0);
        circleBounds.set(px - py, 0, px, py);
        clipPath.arcTo(circleBounds, 270, 180);
        clipPath.close();

        canvas.drawPath(clipPath, fillPaint);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children are laid out from the top inset down to circleSize, using horizontal edges
        // chosen per state. Selected-open runs the label from radius to the icon, which ends at
        // the right edge; selected-closed puts the icon from 0 to radius plus the glyph width and
        // the label from there to width minus radius.
        int radius = circleSize / 2;
        int labelGravity = Gravity.CENTER;
        int iconGravity = Gravity.CENTER;
        int nameLeft = 0;
        int nameRight = 0;
        int iconRight = 0;
        int iconLeft = 0;
        int iconTopEdge = spacing;

        switch (state) {
            case STATE_CLOSED:
                iconView.setVisibility(View.VISIBLE);
                labelView.setVisibility(View.GONE);
                iconGravity = Gravity.CENTER_HORIZONTAL;
                iconRight = getWidth();
                break;
            case STATE_OPEN:
                iconView.setVisibility(View.GONE);
                labelView.setVisibility(View.VISIBLE);
                nameRight = getWidth();
                break;
            case STATE_SELECTED_OPEN:
                iconView.setVisibility(View.VISIBLE);
                labelView.setVisibility(View.VISIBLE);
                iconTopEdge = spacing - 1;
                nameLeft = radius;
                iconLeft = getWidth() - radius - textBounds.width();
                iconRight = getWidth();
                nameRight = iconLeft;
                iconGravity = Gravity.LEFT;
                labelGravity = Gravity.LEFT;
                break;
            case STATE_SELECTED_CLOSED:
                iconView.setVisibility(View.VISIBLE);
                labelView.setVisibility(View.VISIBLE);
                iconTopEdge = spacing - 1;
                nameLeft = radius + textBounds.width();
                nameRight = getWidth() - radius;
                iconRight = nameLeft;
                iconGravity = Gravity.TOP | Gravity.RIGHT;
                labelGravity = Gravity.RIGHT;
                break;
            default:
                Log.d(TAG, "onLayout: default");
        }

        if (iconView.getVisibility() == View.VISIBLE) {
            iconView.layout(iconLeft, iconTopEdge, iconRight, circleSize);
            iconView.setGravity(iconGravity);
        }

        if (labelView.getVisibility() == View.VISIBLE) {
            // labelBounds.top is negative above the baseline, so the double minus adds it.
            // Example: circleSize 54, baseTextSize 30, top -22 and bottom 0 give (54 - 30 - 0 - 8)
            // / 2 = 8, and the label is placed one pixel higher, at 7.
            int topEdge = (circleSize - baseTextSize - labelBounds.bottom - (baseTextSize - -labelBounds.top)) / 2;
            labelView.layout(nameLeft, topEdge - 1, nameRight, circleSize);
            labelView.setGravity(labelGravity);
        }
    }

    @SuppressWarnings("SuspiciousNameCombination")
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's specs are ignored: the size is always circleWidth by circleSize, which
        // overrides whatever super set.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = circleWidth;
        int height = circleSize;

        setMeasuredDimension(width, height);
    }

    public void setEntitled(boolean entitled) {
        this.entitled = entitled;
        // Passing 0 makes setFillColor choose the colour from ctaType or from the new entitled
        // flag.
        setFillColor(0);
        requestLayout();
    }

    public CallToActionOverlayView(Context context) {
        this(context, null, 0);
    }

    public CallToActionOverlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CallToActionOverlayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Colours are resolved before init, which gives the paint its first colour.
        unentitledColor = ContextCompat.getColor(context, DeviceFlags.isEmulator() ? R.color.cta_transparent : R.color.primary_purple);
        ctaColor = ContextCompat.getColor(context, !DeviceFlags.isEmulator() ? R.color.white : R.color.cta_transparent);
        entitledColor = ContextCompat.getColor(context, R.color.black_60);

        if (attrs != null) {
            // Index 0 is the first attribute in R.styleable.CallToActionOverlayView; when it is
            // missing or not positive, the default size is used instead.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CallToActionOverlayView);
            baseTextSize = a.getDimensionPixelSize(0, -1);
            a.recycle();
        }
        if (baseTextSize <= 0) {
            baseTextSize = defaultTextSize;
        }
        // iconSize starts equal to the label size until updateCallToAction picks a state-specific
        // size.
        iconSize = baseTextSize;
        init();
    }
}
