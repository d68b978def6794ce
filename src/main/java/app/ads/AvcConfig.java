/*
 * Parses an H.264 decoder configuration record (avcC layout) into its parameter-set NAL units, the
 * NAL length-field size and the pixel aspect ratio. parseAvcConfig reads the header and collects
 * every SPS and PPS through readNalUnit. It then walks the first SPS bit by bit only as far as the
 * VUI aspect-ratio fields. All other SPS values are read and dropped just to keep the reader
 * aligned. Out-of-bounds reads are turned into ParserException.
 */
package app.ads;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.util.NalUnitUtil;
import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.exoplayer2.util.ParsableNalUnitBitArray;

public final class AvcConfig {

    public static AvcConfig parseAvcConfig(ParsableByteArray data) throws ParserException {
        int nalUnitLengthFieldLength;
        float pixelWidthHeightRatio;
        try {
            // Skips version, profile, profile compatibility and level, none of which are needed
            // here.
            data.skipBytes(4);
            // Low two bits plus one: byte 0xFF gives 4, 0xFC gives 1. A result of 3 throws
            // IllegalStateException, which the catch below does not convert.
            nalUnitLengthFieldLength = (data.readUnsignedByte() & 3) + 1;
            if (nalUnitLengthFieldLength == 3) {
                throw new IllegalStateException();
            }
            ArrayList list = new ArrayList();
            // Only the low five bits count SPS units, so 0xE1 gives 1; the PPS count below uses
            // the whole byte.
            int numSequenceParameterSets = data.readUnsignedByte() & 31;
            for(int i = 0; i < numSequenceParameterSets; ++i) {
                list.add(AvcConfig.readNalUnit(data));
            }
            int numPictureParameterSets = data.readUnsignedByte();
            for(int i = 0; i < numPictureParameterSets; ++i) {
                list.add(AvcConfig.readNalUnit(data));
            }
            // Stays 1.0 unless the SPS carries usable aspect-ratio info.
            pixelWidthHeightRatio = 1.0f;
            if(numSequenceParameterSets > 0) {
                byte[] firstSps = (byte[])list.get(0);
                byte[] secondSps = (byte[])list.get(0);
                ParsableNalUnitBitArray spsReader = new ParsableNalUnitBitArray(secondSps, nalUnitLengthFieldLength, firstSps.length);
                // Skips the one-byte NAL header; the 16 bits skipped after profile_idc are the
                // constraint flags and level.
                spsReader.skipBits(8);
                int profileIdc = spsReader.readBits(8);
                spsReader.skipBits(16);
                spsReader.readUnsignedExpGolombCodedInt();
                // These profiles carry chroma format, bit depth and scaling-matrix fields that
                // must be consumed before the common fields.
                if (profileIdc == 100 || profileIdc == 110 || profileIdc == 122 || profileIdc == 244 || profileIdc == 44 || (profileIdc == 83) || profileIdc == 86 || profileIdc == 118 || profileIdc == 128 || profileIdc == 138) {
                    int chromaFormatIdc = spsReader.readUnsignedExpGolombCodedInt();
                    if (chromaFormatIdc == 3) {
                        spsReader.readBit();
                        chromaFormatIdc = 3;
                    }
                    spsReader.readUnsignedExpGolombCodedInt();
                    spsReader.readUnsignedExpGolombCodedInt();
                    spsReader.skipBits(1);
                    if (spsReader.readBit()) {
                        // With chroma format 3 there are 12 lists, otherwise 8; lists 0 to 5 hold
                        // 16 coefficients and the rest hold 64.
                        int scalingListCount = chromaFormatIdc == 3 ? 12 : 8;
                        for(int i = 0; i < scalingListCount; ++i) {
                            if (spsReader.readBit()) {
                                int scalingListSize = i < 6 ? 16 : 64;
                                int lastScale = 8;
                                int nextScale = 8;
                                for(int j = 0; j < scalingListSize; ++j) {
                                    if(nextScale != 0) {
                                        // Delta decoding modulo 256: lastScale 8 with delta -8
                                        // gives 0. After that no further deltas are read, and the
                                        // rest of the list keeps lastScale 8.
                                        nextScale = (lastScale + spsReader.readSignedExpGolombCodedInt() + 256) % 256;
                                    }
                                    lastScale = nextScale == 0 ? lastScale : nextScale;
                                }
                            }
                        }
                    }
                }

                spsReader.readUnsignedExpGolombCodedInt();
                // Picture order count type 0 reads one more field, type 1 reads a cycle of
                // offsets, and type 2 reads nothing.
                int counter = spsReader.readUnsignedExpGolombCodedInt();
                if (counter == 0) {
                    spsReader.readUnsignedExpGolombCodedInt();
                } else if (counter == 1) {
                    spsReader.readBit();
                    spsReader.readSignedExpGolombCodedInt();
                    spsReader.readSignedExpGolombCodedInt();
                    long cycleLength = spsReader.readUnsignedExpGolombCodedInt();
                    for(long k = 0; k < cycleLength; ++k) {
                        spsReader.readUnsignedExpGolombCodedInt();
                    }
                }

                spsReader.readUnsignedExpGolombCodedInt();
                spsReader.skipBits(1);
                spsReader.readUnsignedExpGolombCodedInt();
                spsReader.readUnsignedExpGolombCodedInt();
                // A cleared frame-mbs-only flag is followed by one extra flag bit.
                if(!spsReader.readBit()) {
                    spsReader.skipBits(1);
                }

                spsReader.skipBits(1);
                // Frame cropping is present, so four crop offsets follow.
                if(spsReader.readBit()) {
                    spsReader.readUnsignedExpGolombCodedInt();
                    spsReader.readUnsignedExpGolombCodedInt();
                    spsReader.readUnsignedExpGolombCodedInt();
                    spsReader.readUnsignedExpGolombCodedInt();
                }

                // Short-circuit: the aspect-ratio flag is read only when the VUI-present flag is
                // set.
                if(spsReader.readBit() && spsReader.readBit()) {
                    int aspectRatioIdc = spsReader.readBits(8);
                    // 255 means an explicit ratio follows: width 4 and height 3 give about 1.333,
                    // and a zero in either keeps 1.0.
                    if(aspectRatioIdc == 255) {
                        int sarWidth = spsReader.readBits(16);
                        int sarHeight = spsReader.readBits(16);
                        if(sarWidth != 0 && sarHeight != 0) {
                            pixelWidthHeightRatio = ((float)sarWidth) / ((float)sarHeight);
                        }
                    } else if (aspectRatioIdc < 17) {
                        pixelWidthHeightRatio = NalUnitUtil.ASPECT_RATIO_IDC_VALUES[aspectRatioIdc];
                    } else {
                        Log.w("NalUnitUtil", "Unexpected aspect_ratio_idc value: " + aspectRatioIdc);
                    }
                }
            }
            return new AvcConfig(list, nalUnitLengthFieldLength, pixelWidthHeightRatio);
        }
        catch(ArrayIndexOutOfBoundsException e) {
            // Truncated input that reads past the end of the array surfaces as
            // ArrayIndexOutOfBoundsException and is reported as a malformed container.
            throw ParserException.createForMalformedContainer("Error parsing AVC config", e);
        }
    }

    public static byte[] readNalUnit(ParsableByteArray data) {
        // Reads a 16-bit length, then moves the position past the unit, so repeated calls walk the
        // unit list. A length of 10 yields a 14-byte array.
        int length = data.readUnsignedShort();
        int offset = data.getPosition();
        data.skipBytes(length);
        // The offset was captured before skipping, so the copy takes this unit's bytes from the
        // backing array.
        byte[] buffer = data.getData();

        // Prefix the unit with the four-byte start code.
        byte[] result = new byte[length + 4];
        System.arraycopy(NalUnitUtil.NAL_START_CODE, 0, result, 0, 4);
        System.arraycopy(buffer, offset, result, 4, length);
        return result;
    }

    public AvcConfig(List initializationData, int nalUnitLengthFieldLength, float pixelWidthHeightRatio) {
        super();
        this.nalUnits = initializationData;
        this.nalLengthSize = nalUnitLengthFieldLength;
        this.pixelAspectRatio = pixelWidthHeightRatio;
    }

    /**
     * SPS units first, then PPS units, each prefixed by the four-byte start code.
     */
    public final List nalUnits;
    /**
     * 1, 2 or 4, as decoded from the record header.
     */
    public final int nalLengthSize;
    public final float pixelAspectRatio;
}
