/*
 * Mutable position and size of one floating button, with setters that return the zone for
 * chaining. Gravity defaults to END, height to 40 and the top offset to 0. disjoint treats zones
 * on different horizontal sides as non-conflicting, and otherwise checks whether their vertical
 * ranges from topY to topY plus height overlap.
 */
package com.huawei.cit.suspend;

import android.view.Gravity;

/**
 * 悬浮按钮的位置与大小
 *
 */
public class PxSuspendZone {
    /**
     * After masking with HORIZONTAL_GRAVITY_MASK, END compares equal to RIGHT in disjoint.
     */
    private int gravity = Gravity.END;
    private int topY = 0;
    private int marginX;

    private int width;
    /**
     * Used directly as the window height in pixels.
     */
    private int height = 40;

    public int getGravity() {
        return gravity;
    }

    public int getMarginX() {
        return marginX;
    }

    public int getHeight() {
        return height;
    }

    public int getTopY() {
        return topY;
    }

    public int getWidth() {
        return width;
    }

    public PxSuspendZone setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public PxSuspendZone setHeight(int height) {
        this.height = height;
        return this;
    }

    public PxSuspendZone setTopY(int y) {
        this.topY = y;
        return this;
    }

    public PxSuspendZone setMarginX(int x) {
        this.marginX = x;
        return this;
    }

    public PxSuspendZone setWidth(int width) {
        this.width = width;
        return this;
    }

    /**
     * 位置是否不冲突
     *
     * @param z {@link PxSuspendZone}
     * @return 位置不冲突时为true
     */
    public boolean disjoint(PxSuspendZone z) {
        // Zones on different horizontal sides never conflict, whatever their vertical overlap.
        // Width and marginX are not compared.
        if ((this.gravity & Gravity.HORIZONTAL_GRAVITY_MASK) != (z.gravity & Gravity.HORIZONTAL_GRAVITY_MASK)) {
            return true;
        }

        int y1 = topY;
        int bottom1 = y1 + this.height;
        int y2 = z.topY;
        int bottom2 = y2 + z.height;
        // Ranges are half-open. For example, a zone at 0 with height 40 and one at 40 are disjoint
        // (40 < 40 is false), while one at 30 overlaps (0 < 70 and 30 < 40).
        return !(y1 < bottom2 && y2 < bottom1);
    }
}
