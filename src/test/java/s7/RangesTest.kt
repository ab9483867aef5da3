/*
 * Pins down the s7 range behaviour that RangesExample prints: bounds and containment, equality of
 * empty ranges, iteration order and end points, step checks, clamping, and ComparableRange's
 * default members through the small Letters class.
 */
package s7

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class RangesTest {
    private class Letters(override val start: Char, override val endInclusive: Char) : ComparableRange<Char>

    @Test
    fun rangesHoldTheirBoundsAndPrintThem() {
        val range = IntRange(1, 5)
        assertTrue(1 in range && 5 in range)
        assertFalse(6 in range || range.isEmpty())
        assertEquals(IntRange(1, 4), 1 until 5)
        assertEquals("1..5", range.toString())
    }

    @Test
    fun emptyRangesAreAllEqualWithOneHash() {
        assertEquals(IntRange(1, 0), IntRange(5, 2))
        assertEquals(IntRange.EMPTY, 5 until Int.MIN_VALUE)
        // Every empty range is expected to hash to -1, whatever its bounds.
        assertEquals(listOf(-1, -1), listOf(IntRange(5, 2).hashCode(), (3 until 3).hashCode()))
        assertFalse(IntRange(1, 2) == IntRange(1, 3))
    }

    @Test
    fun progressionsIterateInTheirOwnDirection() {
        val seen = mutableListOf<Int>()
        for (i in 5 downTo 1) seen += i
        assertEquals(listOf(5, 4, 3, 2, 1), seen)
        assertEquals(listOf(1, 4, 7, 10), (IntRange(1, 10) step 3).toList())
        assertEquals(emptyList<Int>(), (1 downTo 5).toList())
    }

    @Test
    fun progressionsStopAtTheLastReachableElement() {
        // 7 is 9 - (9 - 1) % 3, the last value reachable from 1 by 3; going down, 4 is 2 + (10 -
        // 2) % 3.
        assertEquals(listOf(1, 4, 7), (IntRange(1, 9) step 3).toList())
        assertEquals(listOf(10, 7, 4), ((10 downTo 2) step 3).toList())
    }

    @Test
    fun iterationEndsAtTheIntBoundsWithoutOverflow() {
        assertEquals(listOf(Int.MAX_VALUE - 1, Int.MAX_VALUE), IntRange(Int.MAX_VALUE - 1, Int.MAX_VALUE).toList())
        assertEquals(listOf(Int.MIN_VALUE + 1, Int.MIN_VALUE), (Int.MIN_VALUE + 1 downTo Int.MIN_VALUE).toList())
        // The full Int span is 2^32 - 1, which leaves 1 after dividing by Int.MAX_VALUE, so the
        // last element is Int.MAX_VALUE - 1, reached from Int.MIN_VALUE through -1.
        assertEquals(listOf(Int.MIN_VALUE, -1, Int.MAX_VALUE - 1), (IntRange(Int.MIN_VALUE, Int.MAX_VALUE) step Int.MAX_VALUE).toList())
        val iterator = IntRange(1, 1).iterator().apply { nextInt() }
        assertThrows(NoSuchElementException::class.java) { iterator.nextInt() }
    }

    @Test
    fun nonPositiveStepsAreRejected() {
        assertThrows(IllegalArgumentException::class.java) { IntRange(1, 5) step 0 }
        // A negative step is rejected too, even on a downward progression, where the direction
        // comes from downTo.
        assertThrows(IllegalArgumentException::class.java) { (5 downTo 1) step -1 }
    }

    @Test
    fun valuesAreClampedAndCompared() {
        assertEquals(listOf(1, 3, 5), listOf(0, 3, 9).map { it.coerceIn(1, 5) })
        assertEquals(listOf(2, 1), listOf(maxOf(1, 2), minOf(1, 2)))
        assertEquals(listOf(5_000_000_000L, -1L), listOf(maxOf(5_000_000_000L, 1L), minOf(-1L, 0L)))
        // A lower bound above the upper one is an error, not an empty clamp.
        assertThrows(IllegalArgumentException::class.java) { 3.coerceIn(5, 1) }
    }

    @Test
    fun comparableRangesUseTheDefaultBodies() {
        assertTrue('b' in Letters('a', 'c') && 'c' in Letters('a', 'c'))
        assertFalse('d' in Letters('a', 'c') || Letters('a', 'c').isEmpty())
        assertTrue(Letters('c', 'a').isEmpty())
    }
}
