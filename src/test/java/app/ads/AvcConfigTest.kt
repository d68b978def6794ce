/*
 * Checks AvcConfig.parseAvcConfig against a fixed decoder record. A full record must yield the
 * length size, both parameter sets behind start codes, and the aspect ratio; a cut-short record
 * must raise ParserException.
 */
package app.ads

import com.google.android.exoplayer2.ParserException
import com.google.android.exoplayer2.util.ParsableByteArray
import com.talvanix.app.wallpaper.JniRobolectricTestRunner
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(JniRobolectricTestRunner::class)
class AvcConfigTest {

    /**
     * Turns space-separated hex pairs into bytes; spaces are stripped first so chunked can split
     * the rest into pairs.
     */
    private fun hex(text: String): ByteArray =
        text.replace(" ", "").chunked(2).map { it.toInt(16).toByte() }.toByteArray()

    // The SPS and PPS x264 writes for a 320x240 baseline stream with a 4:3 sample aspect ratio
    // (aspect_ratio_idc 14); the SPS holds emulation-prevention bytes (00 00 03).
    private val sps = hex("67 42 c0 0d d9 01 41 fb 0e 10 00 00 03 00 10 00 00 03 03 20 f1 42 a4 80")
    private val pps = hex("68 cb 83 cb 20")
    private val record = hex("01 42 c0 0d ff e1 00 18") + sps + hex("01 00 05") + pps
    private val startCode = byteArrayOf(0, 0, 0, 1)

    @Test
    fun parsesSpsPpsLengthSizeAndAspectRatio() {
        val config = AvcConfig.parseAvcConfig(ParsableByteArray(record))

        assertEquals(4, config.nalLengthSize)
        assertEquals(2, config.nalUnits.size)
        // The parsed unit keeps the SPS bytes exactly as stored, emulation-prevention bytes
        // included, behind a 4-byte start code.
        assertArrayEquals(startCode + sps, config.nalUnits[0] as ByteArray)
        assertArrayEquals(startCode + pps, config.nalUnits[1] as ByteArray)
        assertEquals(4f / 3f, config.pixelAspectRatio, 1e-6f)
    }

    @Test(expected = ParserException::class)
    fun truncatedRecordIsAParserError() {
        // Keeping only the first 5 bytes cuts the record off before the SPS begins.
        AvcConfig.parseAvcConfig(ParsableByteArray(record.copyOf(5)))
    }
}
