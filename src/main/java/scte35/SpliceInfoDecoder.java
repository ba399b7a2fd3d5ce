/*
 * Decodes one SCTE-35 splice info section per call into a Metadata holding at most one splice
 * command. The same bytes go into sectionHeader, from which the header values are taken, and into
 * sectionData, which the command parsers receive. The timestamp adjuster is kept across calls and
 * shared with insert and time-signal parsing.
 */
package scte35;

import a1.b0_2;
import a1.c0;
import a1.k0_2;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.scte35.PrivateCommand;
import com.google.android.exoplayer2.metadata.scte35.SpliceCommand;
import com.google.android.exoplayer2.metadata.scte35.SpliceInsertCommand;
import com.google.android.exoplayer2.metadata.scte35.SpliceNullCommand;
import com.google.android.exoplayer2.metadata.scte35.SpliceScheduleCommand;
import com.google.android.exoplayer2.metadata.scte35.TimeSignalCommand;

import java.nio.ByteBuffer;

import x.c_2;
import x.e_2;

/** Decodes splice info sections and produces splice commands. */
public final class SpliceInfoDecoder extends e_2 {

  /**
   * splice_command_type values defined by SCTE-35.
   */
  private static final int TYPE_SPLICE_NULL = 0x00;
  private static final int TYPE_SPLICE_SCHEDULE = 0x04;
  private static final int TYPE_SPLICE_INSERT = 0x05;
  private static final int TYPE_TIME_SIGNAL = 0x06;
  private static final int TYPE_PRIVATE_COMMAND = 0xFF;

  public final c0 sectionData;
  public final b0_2 sectionHeader;

  public k0_2 timestampAdjuster;

  /** Creates a new SCTE-35 decoder. */
  public SpliceInfoDecoder() {
    sectionData = new c0();
    sectionHeader = new b0_2();
  }

  @Override
  public Metadata b(c_2 buffer, ByteBuffer sampleData) {
    // Recreate the timestamp adjuster when the buffer's offset no longer matches it.
    if (timestampAdjuster == null
        || buffer.i != timestampAdjuster.e()) {
      timestampAdjuster = new k0_2(buffer.e);
      timestampAdjuster.a(buffer.e - buffer.i);
    }

    byte[] data = sampleData.array();
    int size = sampleData.limit();
    sectionData.N(data, size);
    sectionHeader.o(data, size);
    // Skip the header bits before the 33-bit PTS adjustment.
    sectionHeader.r(39);

    // The long cast is required: an int shifted by 32 would be left unchanged. A high part of 1
    // and a low part of 5 give 4294967301.
    long ptsAdjustment = (((long) sectionHeader.h(1) << 32) | sectionHeader.h(32));
    // The bit counts 39, 33, 20, 12 and 8 total 112 bits, which is 14 bytes, the count passed to
    // sectionData.
    sectionHeader.r(20);
    int spliceCommandLength = sectionHeader.h(12);
    int spliceCommandType = sectionHeader.h(8);
    sectionData.Q(14);

    SpliceCommand command = null;
    switch (spliceCommandType) {
      case TYPE_SPLICE_NULL:
        command = new SpliceNullCommand();
        break;
      case TYPE_SPLICE_SCHEDULE:
        command = SpliceScheduleCommand.b(sectionData);
        break;
      case TYPE_SPLICE_INSERT:
        command = SpliceInsertCommand.b(sectionData, ptsAdjustment, timestampAdjuster);
        break;
      case TYPE_TIME_SIGNAL:
        command = TimeSignalCommand.b(sectionData, ptsAdjustment, timestampAdjuster);
        break;
      case TYPE_PRIVATE_COMMAND:
        // Only private commands receive the command length.
        command = PrivateCommand.b(sectionData, spliceCommandLength, ptsAdjustment);
        break;
      default: // Do nothing.
        break;
    }

    // An unknown type leaves command null, and an empty Metadata is returned instead of null.
    return command == null ? new Metadata() : new Metadata(command);
  }
}
