/*
 * Checks PaidMode.fromValue. A recognised wire string decides the mode whatever isPaid says. An
 * empty, null or unrecognised string falls back to PREMIUM when paid and FREE when not.
 */
package sg.com.selsadex.platformdata.enums

import org.junit.Assert.assertEquals
import org.junit.Test

class PaidModeTest {
    @Test
    fun aKnownWireValueWinsOverThePaidFlag() {
        assertEquals(PaidMode.FREE, PaidMode.fromValue("free", isPaid = true))
        assertEquals(PaidMode.REGISTERED_PREMIUM, PaidMode.fromValue("registered-premium", isPaid = false))
    }

    @Test
    fun anEmptyOrUnknownValueFallsBackToThePaidFlag() {
        assertEquals(PaidMode.PREMIUM, PaidMode.fromValue("", isPaid = true))
        assertEquals(PaidMode.FREE, PaidMode.fromValue(null, isPaid = false))
        assertEquals(PaidMode.PREMIUM, PaidMode.fromValue("Premium", isPaid = true))
    }
}
