/*
 * Holds the values that CFBReader.readHeader parses from the 512-byte header of a compound file.
 * It also holds the format constants the reader needs to recognise the file and walk its sector
 * chains. The field lengths, object type codes and special sector numbers are fixed. The instance
 * fields are filled once per file; analyze then reads them directly, and the getters serve other
 * callers.
 */
package com.huawei.it.rms;

public class CFBHeader {
	/**
	 * These lengths add up to 2+8+16+4×2+6+9×4 = 76 bytes; with the 436 bytes of First_109_FAT_LEN
	 * they make the 512-byte header.
	 */
	public static final int ByteOrdeLen			             = 2;
	public static final int HeaderSignatureLen  	         = 8;
	public static final int HeaderCLSIDLen              	 = 16;
	public static final int MinorSectorShiftLen     		 = 2;
	public static final int MajorVersionLen     	         = 2;
	public static final int MinorVersioinLen                = 2;
	public static final int SectorShiftLen         	     = 2;
	public static final int ReservedLen           		     = 6;
	public static final int NumberDirectorySectorLen        = 4;
	public static final int NumberFATSectorLen              = 4;
	public static final int FirstDirectorySectorLocationLen = 4;
	public static final int TransactionSignatureNumberLen   = 4;
	public static final int MiniStreamCutoffSizeLen         = 4;
	public static final int FirstMiniFATSectorLocationLen   = 4;
	public static final int NumberMiniFATSectorLen          = 4;
	public static final int FirstDIFATSectorLocationLen     = 4;
	public static final int NumberDIFATSectorLen            = 4;
	
	public static final int First_109_FAT_LEN               = 436;		//first 109 FAT sector LOCATION(4 bytes long),packed in DIFAT
	
	/**
	 * readHeader compares the file's first eight bytes with this table one by one; any difference
	 * marks the file as not a compound file.
	 */
	public static byte[] HeaderSignture = new byte[]{(byte)0xD0,(byte)0xCF,(byte)0x11,(byte)0xE0,(byte)0xA1,(byte)0xB1,(byte)0x1A,(byte)0xE1};	
	public static final int HeadSigHig  = 0xE11AB1A1;
	public static final int HeadSigLow  = 0xE011CFD0; 
	
	/**
	 * These codes are the values of CFBDirectoryEntry.objectType; CFBReader stores that byte as
	 * read and never tests it against them.
	 */
	public static final byte UNKNOWN_OR_UNALLOCATED = (byte)0x0;
	public static final byte STORAGE_OBJECT 	      = (byte)0x1;
	public static final byte STREAM_OBJECT 	      = (byte)0x2;
	public static final byte LOCKBYTES 	          = (byte)0x3;
	public static final byte PROPERTY 	          = (byte)0x4;
	public static final byte ROOT_STORAGE_OBECT      = (byte)0x5;
	
	/**
	 * These are compared as signed ints: FREESECT is -1 and ENDOFCHAIN is -2, so values from
	 * readInt match them directly.
	 */
	public static final int FREESECT		= (int)0xFFFFFFFF;	//indication of an unallocated sector, which is not allocated to any stream
	public static final int ENDOFCHAIN		= (int)0xFFFFFFFE;	//end of the linked chain of sectors
	public static final int FATSECT  		= (int)0xFFFFFFFD;	//specifies the sector is part of the FAT sector area
	public static final int	DIFSECT			= (int)0x0FFFFFFC;	//specifies the sector is part of DIFAT sector area
	public static final int	MAXREGSECT 		= (int)0xFFFFFFFA;	//maximum(limit) number of sector numbers
	
	/**
	 * readHeader does not fill this field; it puts the header's 109 FAT locations into
	 * CFBReader.masterSectorAllocationTable instead.
	 */
	public byte[] DIFAT;
	
	public byte[] headerCLSID;
	public short majorVersion;
	public short byteOrder ;
	/**
	 * This is the log2 of the sector size. analyze accepts only 9 (512 bytes) with major version
	 * 3, or 12 (4096 bytes) with major version 4.
	 */
	public short sectorShift ;
	public short miniSectorShift;
	public byte[] reserved;
	public int firstDirectorySectorLocation  ;
	public int miniStreamCutoffSize ;
	public int firstMiniFATSectorLocation ;
	public int numberMiniFATSector ;
	public int firstDIFATSectorLocation ;
	public int numberDIFATSector ;
	
	public short minorVersioin;
	/**
	 * A value above 109 makes the reader follow the DIFAT chain from firstDIFATSectorLocation to
	 * get the remaining FAT locations.
	 */
	public int numberFATSector;
	public int transactionSignatureNumber;
	public int numberDirectorySector;
	
	/**
	 * The array getters return the stored arrays themselves, so a caller's changes show up in this
	 * header.
	 */
	public short getByteOrder() {
		return byteOrder;
	}
	
	public byte[] getDIFAT() {
	    return DIFAT;
    }
    
	public int getFirstDIFATSectorLocation() {
		return firstDIFATSectorLocation;
	}
	
	public int getFirstDirectorySectorLocation() {
		return firstDirectorySectorLocation;
	}
	
	public int getFirstMiniFATSectorLocation() {
		return firstMiniFATSectorLocation;
	}
	
	public byte[] getHeaderCLSID() {
		return headerCLSID;
	}
	
	public short getMajorVersion() {
    	return majorVersion;
    }
	
	public short getMiniSectorShift() {
		return miniSectorShift;
	}
	
	public int getMiniStreamCutoffSize() {
    	return miniStreamCutoffSize;
    }
	
	public short getMinorVersioin() {
		return minorVersioin;
	}
	public int getNumberDIFATSector() {
		return numberDIFATSector;
	}
	
	public int getNumberDirectorySector() {
		return numberDirectorySector;
	}
	
	public int getNumberFATSector() {
		return numberFATSector;
	}
		public int getNumberMiniFATSector() {
		return numberMiniFATSector;
	}
	
	public byte[] getReserved() {
		return reserved;
	}
	
	public short getSectorShift() {
		return sectorShift;
	}
	
	public int getTransactionSignatureNumber() {
		return transactionSignatureNumber;
	}
	
 }
