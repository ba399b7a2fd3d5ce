package com.huawei.it.rms;

/**
 * One 128-byte directory record, read field by field in declaration order:
 * 64+2+1+1+4+4+4+16+4+8+8+4+8 = 128.
 */
public class CFBDirectoryEntry {
	public static final int DirectoryEntryNameLength = 64;
	public static final int DirectoryEntryClassIDLength = 16;
	public byte[] directoryEntryName;
	/**
	 * The byte length of the name; isRMSEncrypted compares it with the full length of its name
	 * tables.
	 */
	public short directoryEntryNameLength;
	public byte objectType;					//STORAGE_OBJECT=1 OR STREAM_OBJECT=2 OR ROOT_STORAGE_OBECT=5
	public byte colorFlag;						//RED=0 or BLACK=1
	public int leftSiblingID;
	public int rightSiblingID;
	public int childID;
	public byte[] classID;						//for STORAGE_OBJEC entry type (ROOT_STORAGE_OBECT/STORAGE_OBJECT)
	public int  stateBits;						//identifies the user-defined flags for this compound file, for example flags marking documents as "draft"
	public long createTime;		
	public long modifiedTime;
	public int  startingSectorLocation;		//for ROOT_STORAGE_OBECT and STREAM_OBJECT
	public long streamByte;					//for ROOT_STORAGE_OBECT and STREAM_OBJECT	
}
