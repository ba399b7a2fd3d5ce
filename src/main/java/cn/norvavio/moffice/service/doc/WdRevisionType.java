/*
 * Enumerates document revision types, each with an integer value that differs from its position in
 * the declaration, and makes them Parcelable. Parceling writes the constant's ordinal, and reading
 * maps that ordinal back through byOrder. So byOrder must list the constants in exactly their
 * declaration order for a parceled value to come back as the same constant.
 */
package cn.norvavio.moffice.service.doc;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 表示修订类型。
 */
public enum WdRevisionType implements Parcelable {
	/**
	 * 无修订。
	 */
	wdNoRevision(0),
	/**
	 * 表格修订单元格删除。
	 */
	wdRevisionCellDeletion(17),
	/**
	 * 表格修订单元格插入。
	 */
	wdRevisionCellInsertion(16),
	/**
	 * 表格修订单元格合并。
	 */
	wdRevisionCellMerge(18),
	/**
	 * 表格修订单元格拆分。
	 */
	wdRevisionCellSplit(19),
	/**
	 * 	冲突格式。
	 */
	wdRevisionConflict(7),
	/**
	 * 删除冲突。
	 */
	wdRevisionConflictDelete(21),
	/**
	 * 插入冲突。
	 */
	wdRevisionConflictInsert(20),
	/**
	 * 表示删除修订。
	 */
	wdRevisionDelete(2),
	/**
	 * 	显示字段修订。
	 */
	wdRevisionDisplayField(5),
	/**
	 * 	表示插入修订。
	 */
	wdRevisionInsert(1),
	/**
	 * 	表示移出修订。
	 */
	wdRevisionMovedFrom(14),
	/**
	 * 	表示移入修订。
	 */
	wdRevisionMovedTo(15),
	/**
	 * 段落编号修订。
	 */
	wdRevisionParagraphNumber(4),
	/**
	 * 表示段落格式的修订。
	 */
	wdRevisionParagraphProperty(10),
	/**
	 * 属性修订。
	 */
	wdRevisionProperty(3),
	/**
	 * 协调修订。
	 */
	wdRevisionReconcile(6),
	/**
	 * 代替修订。
	 */
	wdRevisionReplace(9),
	/**
	 * 部分属性修订。
	 */
	wdRevisionSectionProperty(12),
	/**
	 * 样式格式化。
	 */
	wdRevisionStyle(8),
	/**
	 * 定义格式更改。
	 */
	wdRevisionStyleDefinition(13),
	/**
	 * 表格的格式化。
	 */
	wdRevisionTableProperty(11);

	/**
	 * 获取wdRevisionType数组。
	 */
	public static WdRevisionType[] byOrder = { wdNoRevision,
		wdRevisionCellDeletion,
		wdRevisionCellInsertion,
		wdRevisionCellMerge,
		wdRevisionCellSplit,
		wdRevisionConflict,
		wdRevisionConflictDelete,
		wdRevisionConflictInsert,
		wdRevisionDelete,
		wdRevisionDisplayField,
		wdRevisionInsert,
		wdRevisionMovedFrom,
		wdRevisionMovedTo,
		wdRevisionParagraphNumber,
		wdRevisionParagraphProperty,
		wdRevisionProperty,
		wdRevisionReconcile,
		wdRevisionReplace,
		wdRevisionSectionProperty,
		wdRevisionStyle,
		wdRevisionStyleDefinition,
		wdRevisionTableProperty };

	/**
	 * The code passed to the constructor, which is not the ordinal: for example
	 * wdRevisionCellDeletion has ordinal 1 but value 17.
	 */
	public int value = 0;

	WdRevisionType(int value) {
		this.value = value;
	}

	/**
	 * 获取索引处的元素。
	 *
	 * @param order 枚举变量的索引值
	 */
	public static WdRevisionType fromOrder(int order) {
		// Indexes byOrder by position, so any order outside 0 to 21 throws
		// ArrayIndexOutOfBoundsException; for example order 10 gives wdRevisionInsert, whose value
		// is 1.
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

	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes the ordinal rather than value, so the reading side must map it with fromOrder and
		// not by value.
		dest.writeInt(ordinal());
	}

	public static final Parcelable.Creator<WdRevisionType> CREATOR = new Parcelable.Creator<WdRevisionType>() {
		public WdRevisionType createFromParcel(Parcel in) {
			return fromOrder(in.readInt());
		}

		public WdRevisionType[] newArray(int size) {
			// Returns an array of nulls of the requested size, as Parcelable.Creator requires.
			return new WdRevisionType[size];
		}
	};
}
