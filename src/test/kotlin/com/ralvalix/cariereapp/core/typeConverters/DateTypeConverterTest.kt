/*
 * Checks that DateTypeConverter passes null through both ways and that a round trip keeps whole
 * seconds only: 1_700_000_000_123 ms comes back as 1_700_000_000_000.
 */
package com.ralvalix.cariereapp.core.typeConverters

import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class DateTypeConverterTest {

    @Test
    fun aMissingDateStaysMissingAndADateKeepsItsSeconds() {
        val converter = DateTypeConverter()
        assertNull(converter.toUnixTimeStamp(null))
        assertNull(converter.toDate(null))
        assertEquals(Date(1_700_000_000_000), converter.toDate(converter.toUnixTimeStamp(Date(1_700_000_000_123))))
    }
}
