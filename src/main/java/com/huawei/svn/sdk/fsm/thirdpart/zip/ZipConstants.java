/*
 * Signatures and byte offsets for the fixed-size ZIP records: the local file header (LOC), the
 * central directory entry (CEN), the end-of-central-directory record (END) and the data descriptor
 * (EXT). Each *SIG value identifies a record. Each other constant is an offset from the record's
 * first byte, and each *HDR constant is the record's fixed length, after which variable-length
 * data begins.
 */
package com.huawei.svn.sdk.fsm.thirdpart.zip;

/**
 * 
 * the constants class
 */
public interface ZipConstants {

    /**
     * LOC
     */
    public static final long LOCSIG = 67324752l;
    
    /**
     * Offsets count from the record's first byte, so the first field sits at 4, right after the
     * 4-byte signature.
     */
    public static final int LOCVER = 4;
    
    public static final int LOCFLG = 6;
    
    public static final int LOCHOW = 8;
    
    public static final int LOCTIM = 10;
    
    public static final int LOCCRC = 14;
    
    public static final int LOCSIZ = 18;
    
    public static final int LOCLEN = 22;
    
    public static final int LOCNAM = 26;
    
    public static final int LOCEXT = 28;
    
    /**
     * The fixed part ends here because the 2-byte extra-length field at 28 ends at 28 + 2 = 30,
     * where the file name starts.
     */
    public static final int LOCHDR = 30;
    
    /**
     * CEN
     */
    public static final long CENSIG = 33639248l;
    
    public static final int CENVEM = 4;
    
    public static final int CENVER = 6;
    
    public static final int CENFLG = 8;
    
    public static final int CENHOW = 10;
    
    public static final int CENTIM = 12;
    
    public static final int CENCRC = 16;
    
    public static final int CENSIZ = 20;
    
    public static final int CENLEN = 24;
    
    public static final int CENNAM = 28;
    
    public static final int CENEXT = 30;
    
    public static final int CENCOM = 32;
    
    public static final int CENDSK = 34;
    
    public static final int CENATT = 36;
    
    public static final int CENATX = 38;
    
    public static final int CENOFF = 42;
    
    /**
     * The same rule holds here: the 4-byte offset field at 42 ends at 42 + 4 = 46.
     */
    public static final int CENHDR = 46;
    
    /**
     * END
     */
    public static final long ENDSIG = 101010256l;
    
    public static final int ENDTOT = 10;
    
    public static final int ENDHDR = 22;
    
    public static final int ENDSUB = 8;
    
    public static final int ENDSIZ = 12;
    
    public static final int ENDOFF = 16;
    
    /**
     * The 2-byte comment-length field at 20 ends at 22, which equals ENDHDR.
     */
    public static final int ENDCOM = 20;
    /**
     * EXT
     */
    public static final long EXTSIG = 134695760l;
    
    public static final int EXTCRC = 4;
    
    public static final int EXTSIZ = 8;
    
    public static final int EXTLEN = 12;
    
    public static final int EXTHDR = 16;

}
