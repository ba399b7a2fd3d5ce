/*
 * Enumerates how revisions are shown (balloon, inline or mixed) and makes the constants Parcelable
 * by writing the ordinal and reading it back through byOrder, which mirrors declaration order.
 */
package cn.norvavio.moffice.service.doc;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 修订模式。
 */
public enum WdRevisionsMode implements Parcelable {
    /**
     * 修订数显示在气球上。
     */
    wdBalloonRevisions(0),
    /**
     * 修订以内嵌方式显示。
     */
    wdInLineRevisions(1),
    /**
     * 修订以混合方式显示。
     */
    wdMixedRevisions(2);

    /**
     * 获取WdRevisionsMode数组。
     */
    public static WdRevisionsMode[] byOrder = {wdBalloonRevisions, wdInLineRevisions, wdMixedRevisions};

    /**
     * Here each value equals the ordinal (0, 1, 2), but the parcel still carries the ordinal, so
     * changing a value does not change parceling.
     */
    public int value = 0;

    WdRevisionsMode(int value) {
        this.value = value;
    }

    /**
     * 获取索引处的元素。
     *
     * @param order 枚举变量的索引值
     */
    public static WdRevisionsMode fromOrder(int order) {
        // Throws ArrayIndexOutOfBoundsException for any order other than 0, 1 or 2.
        return byOrder[order];
    }

    public int getVal() {
        return value;
    }

    // ------------------------------------------------------------------------
    //
    // Parcelable Implement
    //
    // ------------------------------------------------------------------------

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ordinal());

    }

    public static final Parcelable.Creator<WdRevisionsMode> CREATOR = new Parcelable.Creator<WdRevisionsMode>() {
        public WdRevisionsMode createFromParcel(Parcel in) {
            // Reads the int written by writeToParcel; for example 2 returns wdMixedRevisions.
            return fromOrder(in.readInt());
        }

        public WdRevisionsMode[] newArray(int size) {
            return new WdRevisionsMode[size];
        }
    };
}
