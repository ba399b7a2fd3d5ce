/*
 * Parses a compound file far enough to tell whether its directory holds an entry whose name
 * matches one of two byte tables. The constructor opens the file through the accessor and reads
 * the header; analyze then derives the sector size and builds the master list of FAT sectors, the
 * FAT, and the directory entries, in that order, each built from the one before. Every table read
 * starts with a seek to a sector's byte offset. Afterwards isRMSEncrypted only scans
 * directoryEntries.
 */
package com.huawei.it.rms;

import java.util.ArrayList;
import java.util.List;

public class CFBReader {
	public IRandomFileAccessor accessor = null;
	public CFBHeader header;
	public boolean isCFBFile;						//true if compound file, false otherwise;
	public int sectorSize; 
	/**
	 * An entry matches a table only when its stored name length equals the table's length and the
	 * leading bytes of its name equal the table.
	 */
	public static  byte[] DRMContent	 = new byte[]{0x09,0x00,0x44,0x00,0x52,0x00,0x4D,0x00,0x43,0x00,0x6F,0x00,0x6E,0x00,0x74,0x00,0x65,0x00,0x6E,0x00,0x74,0x00,0x00,0x00};
	public static  byte[] EncryptedPackage = new byte[]{0x45,0x00,0x6E,0x00,0x63,0x00,0x72,0x00,0x79,0x00,0x70,0x00,0x74,0x00,0x65,0x00,0x64,0x00,0x50,0x00,0x61,0x00,0x63,0x00,0x6B,0x00,0x61,0x00,0x67,0x00,0x65,0x00,0x00,0x00} ;
	
	//sector numbers form the MSAT(master sector allocation table) in the order of actual appearance	
	//sector numbers, in order of use,  form a stream for each chain of sector numbers by chaining through the MSAT
	public List<Integer> masterSectorAllocationTable;
	/**
	 * This is the flat FAT: entry n is the sector that follows sector n in its chain.
	 */
	public List<Integer> sectorAllocationTable;
	public List<CFBDirectoryEntry> directoryEntries;
	
	/**
	 * Throws NullPointerException for a null accessor. If open fails or the signature differs,
	 * header stays null and isCFBFile false, so isRMSEncrypted returns false; close still
	 * delegates to the accessor.
	 */
	public CFBReader(IRandomFileAccessor accessor, final String pathname, boolean writable) {
		if (accessor == null) {
			throw new NullPointerException("CFBReader construcotr accessor is null!");
		}
		this.accessor = accessor;
		
		masterSectorAllocationTable = new ArrayList<Integer>();
		sectorAllocationTable = new ArrayList<Integer>();
		directoryEntries = new ArrayList<CFBDirectoryEntry>();
		isCFBFile = false;
		if (accessor.open(pathname, writable)) {
			// readHeader sets isCFBFile from the signature first, and analyze returns early on
			// false before touching the null header.
			readHeader();
			isCFBFile = analyze();
		}
	}
	
	public void close() {
		accessor.close();
	}
	
	private boolean analyze() {
		if (!isCFBFile) {
			return false;
		}
		// The sector size is 2 to the power sectorShift: 2^9 = 512 and 2^12 = 4096. Any other
		// version and shift pair is rejected.
		if (header.majorVersion == (short)3 && header.sectorShift == (short)9) {	//512  one sector
			sectorSize = 512;
		}
		else if (header.majorVersion == (short)4 && header.sectorShift == (short)12) { //4096  one sector
			sectorSize = 4096;
		} 	
		else {
			return false;	
		}
		// The short-circuit order matters: the FAT needs the master list, and the directory walk
		// follows its chain through the FAT.
		return readMasterSectorAllocationTable() && readSectorAllocationTable() && readDirectoryStorage();
	}
	    
	public long getSectorPosition(int sect) {//calculate the valid start position in bytes
		long sectorNumber = sect & 0xFFFFFFFF;
		// Sector 0 begins after one sector-sized block that holds the header: with 512-byte
		// sectors, sector 0 is at 512 and sector 3 is at 3×512+512 = 2048.
		return sectorNumber * sectorSize + sectorSize;
	}
	
	private void readHeader() {
		int len = CFBHeader.HeaderSignture.length;
		byte[] bytes = new byte[len];
		readBytes(bytes);
		for (int i=0; i<len; ++i) 
		{
	        if (bytes[i] != CFBHeader.HeaderSignture[i]) 
	        {
	            isCFBFile = false;
				return;
	        }
		}
		
		isCFBFile = true;
		CFBHeader header = new CFBHeader();
		
		// Next come 16 CLSID bytes, five shorts, six reserved bytes, nine ints and 109 FAT
		// locations, which bring the read to 512 bytes including the signature.
		bytes = new byte[CFBHeader.HeaderCLSIDLen];
		readBytes(bytes);
		header.headerCLSID = bytes;
		
		header.minorVersioin = readShort();
		header.majorVersion  = readShort();
		header.byteOrder     = readShort();
		header.sectorShift   = readShort();
		header.miniSectorShift = readShort();
		bytes = new byte[6];
		readBytes(bytes);
		header.reserved = bytes;
		header.numberDirectorySector = readInt();
		header.numberFATSector       = readInt();
		header.firstDirectorySectorLocation = readInt();
		header.transactionSignatureNumber = readInt();
		header.miniStreamCutoffSize = readInt();
		header.firstMiniFATSectorLocation = readInt();
		header.numberMiniFATSector = readInt();
		header.firstDIFATSectorLocation = readInt();
		header.numberDIFATSector = readInt();
		// The header's 109 FAT sector locations seed masterSectorAllocationTable;
		// readSectorAllocationTable skips any equal to FREESECT.
		for (int i=0; i<109; ++i) {
			masterSectorAllocationTable.add(readInt());
		}
		this.header = header;
	}
	private boolean readMasterSectorAllocationTable() {
		long startTime = System.currentTimeMillis();
		/* 判断是否读取超时，超过3s 视为超时返回false */

		if (header.numberFATSector > 109)
		{
			// Locations found on the DIFAT chain are appended after the header's 109, which keeps
			// FAT sectors in order.
			int nextSect = header.firstDIFATSectorLocation;
			while (nextSect != CFBHeader.ENDOFCHAIN) {
				// The 3000 ms cap ends the walk if the chain never reaches ENDOFCHAIN, for example
				// if it loops back on itself.
				if (System.currentTimeMillis() - startTime >= 3000) {
					return false;
				}

				try {
					long sectorPos = getSectorPosition(nextSect);
					if (sectorPos == -1 || !seek(sectorPos)) {
						return false;
					}
					// A DIFAT sector holds sectorSize/4 - 1 FAT locations followed by the next
					// DIFAT sector number: one int per 4 bytes of the sector.
					for (int i = 0; i < sectorSize / 4 - 1; ++i) {
						masterSectorAllocationTable.add(readInt());
					}
					nextSect = readInt();
				} catch (Exception e) {
					return false;
				}
			}
		}
		return true;
	}
	
	private boolean readSectorAllocationTable() {
		// Each non-free master entry names one FAT sector, which is appended in full. FAT indexes
		// therefore match sector numbers: with 512-byte sectors, the second FAT sector supplies
		// entries 128 to 255.
		for (int i = 0; i < masterSectorAllocationTable.size(); ++i) {
			int sid = masterSectorAllocationTable.get(i);
			if (sid != CFBHeader.FREESECT) {
				long sectorPos = getSectorPosition(sid);
				if (sectorPos == -1 || !seek(sectorPos)
						|| !readSectorChain()) {
					return false;
				}
			}
		}
		return true;
	}
	
	private boolean readSectorChain() {
		boolean ret = false;
		try {
			// Reads sectorSize/4 ints, which is 128 for a 512-byte sector; any exception makes the
			// whole FAT read fail.
			for (int i = 0; i < sectorSize / 4; ++i) {
				int sid = readInt();
				sectorAllocationTable.add(sid);
			}
			ret = true;
		} catch (Exception e) {
		}
		return ret;
	}
	
	
	/**
	 * 判断RMS 只分两种状态，不是RMS加密的文件，是RMS加密的文件
	 */
	public boolean isRMSEncrypted() {
		if (!isCFBFile) {
			return false;
		}
		
		// Returns at the first entry that matches either table; an empty directory list yields
		// false.
		for (CFBDirectoryEntry entry : directoryEntries) {
			if (EncryptedPackage.length == entry.directoryEntryNameLength && byteArrayEquals(EncryptedPackage, entry.directoryEntryName, EncryptedPackage.length)) {
				return true;
			}
			if (DRMContent.length == entry.directoryEntryNameLength && byteArrayEquals(DRMContent, entry.directoryEntryName, DRMContent.length)) {
				return true;
			}
		}

		return false;
	}
	
	/**
	 * Compares only the first len bytes; callers pass the table's own length, which fits within
	 * the 64-byte name array.
	 */
	private boolean byteArrayEquals(byte[] left, byte[] right, int len) {
		
		for (int i=0; i < len; ++i) {
			if (left[i] != right[i]) {
				return false;
			}
		}
		return true;
	}
	
	public boolean seek(long pos) {
		return accessor.seek(pos);
	}
	
	public byte readByte() {
		byte[] bytes = new byte[1];
		readBytes(bytes);
		return bytes[0];
	}
	
	
	public int readBytes(byte[] bytes) {
		return accessor.read(bytes);
	}
	
	public int readChars(char[] chars)	{
		byte[] bytes = new byte[2 * chars.length];
		int ret = readBytes(bytes);
		for (int i = 0; i < chars.length; ++i) {
			chars[i] = (char) ((bytes[2*i] & 0xFF) + ((bytes[2*i + 1] & 0xFF) << 8));
		}
		return ret;
	}
	
	public short readShort() {
		byte[] bytes = new byte[2];
		readBytes(bytes);

		// Little-endian: the first byte is the low byte, so the bytes 0x01 0x02 read as 0x0201.
		return (short) ((bytes[0] & 0xFF) + ((bytes[1] & 0xFF) << 8));
	}
	
	public int readInt() {
		byte[] b = new byte[4];
		readBytes(b);
		int i = (b[3] & 0xFF) << 24;
		i += (b[2] & 0xFF) << 16;
		i += (b[1] & 0xFF) << 8;
		i += (b[0] & 0xFF) << 0;
		return i;
	}
	
	public long readLong() {
		byte[] b = new byte[8];
		readBytes(b);
		// Each byte is widened to long before shifting, so shifts of 32 or more keep their bits
		// instead of wrapping as they would on an int.
		long i = ((long) b[7] & 0xFF) << 56;
		i +=    ((long) b[6] & 0xFF) << 48;
		i +=    ((long) b[5] & 0xFF) << 40;
		i +=    ((long) b[4] & 0xFF) << 32;
		i +=    ((long) b[3] & 0xFF) << 24;
		i +=    ((long) b[2] & 0xFF) << 16;
		i +=    ((long) b[1] & 0xFF) << 8;
		i +=    ((long) b[0] & 0xFF) << 0;
		return i;
	}
	
	public boolean readDirectoryStorage() {
		try {
			long startTime = System.currentTimeMillis();
			int sectorLocation = header.firstDirectorySectorLocation;
			// Follows the directory chain through sectorAllocationTable until ENDOFCHAIN, with the
			// same 3000 ms cap as the DIFAT walk.
			while (sectorLocation != CFBHeader.ENDOFCHAIN) {
				if ((System.currentTimeMillis() - startTime) >= 3000) {
					return false;
				}
				//directory sector
				long sectorPos = getSectorPosition(sectorLocation);
				if (sectorPos == -1) {
					return false;
				}
				if (!seek(sectorPos)) {
					return false;
				}
				
				// Each entry is 128 bytes, 64+2+1+1+3×4+16+4+2×8+4+8, so a sector holds 4 entries
				// at 512 bytes or 32 at 4096. The reads below must stay in this order.
				for (int i = 0; i < sectorSize / 128; ++i) {
					CFBDirectoryEntry entry = new CFBDirectoryEntry();
					byte[] bytes = new byte[CFBDirectoryEntry.DirectoryEntryNameLength];
					readBytes(bytes);
					entry.directoryEntryName = bytes;			
					entry.directoryEntryNameLength = readShort();
					entry.objectType = readByte();
					entry.colorFlag = readByte();
					entry.leftSiblingID = readInt();
					entry.rightSiblingID = readInt();
					entry.childID = readInt();
					bytes = new byte[CFBDirectoryEntry.DirectoryEntryClassIDLength];
					readBytes(bytes);
					entry.classID = bytes;
					entry.stateBits = readInt();
					entry.createTime = readLong();
					entry.modifiedTime = readLong();
					entry.startingSectorLocation = readInt();//sector
					entry.streamByte = readLong(); 
					directoryEntries.add(entry);
				}
				// A sector number outside the FAT throws IndexOutOfBoundsException, which the
				// catch turns into false.
				sectorLocation = sectorAllocationTable.get(sectorLocation);
			}
			return true;
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	
}
