/*
 * Prints sample results of the s7 range and progression functions in four groups: containment and
 * equality of ranges, iteration with downTo and step, clamping with min and max, and a string
 * ComparableRange.
 */
package s7

/** Calls each job of the range library and prints what comes back. */
fun main() {
    val range = IntRange(1, 5)
    println("R1 range $range: 3 in it ${3 in range}, 6 in it ${6 in range}, empty ${range.isEmpty()}")
    println("R1 1 until 5 = ${1 until 5}; 1..0 == 5..2 ${IntRange(1, 0) == IntRange(5, 2)}, hash ${IntRange(5, 2).hashCode()}")
    // Int.MIN_VALUE - 1 would wrap to Int.MAX_VALUE, so until has to give the empty range here
    // rather than 0..Int.MAX_VALUE.
    println("R1 0 until Int.MIN_VALUE is EMPTY ${(0 until Int.MIN_VALUE) == IntRange.EMPTY}")

    val down = mutableListOf<Int>()
    for (i in 5 downTo 1) down += i
    println("R2 5 downTo 1: $down; 1..10 step 3: ${(IntRange(1, 10) step 3).toList()}; 1..9 step 3: ${(IntRange(1, 9) step 3).toList()}")
    println("R2 (10 downTo 1) step 3: ${((10 downTo 1) step 3).toList()}; to Int.MAX_VALUE: ${IntRange(Int.MAX_VALUE - 1, Int.MAX_VALUE).toList()}")
    println("R2 step 0: " + runCatching { IntRange(1, 5) step 0 }.exceptionOrNull())

    println("R3 0, 3, 9 coerceIn 1..5: ${listOf(0, 3, 9).map { it.coerceIn(1, 5) }}; 3.coerceIn(5, 1): " + runCatching { 3.coerceIn(5, 1) }.exceptionOrNull())
    println("R3 maxOf(1, 2) ${maxOf(1, 2)}, minOf(1, 2) ${minOf(1, 2)}, maxOf(5000000000L, 1L) ${maxOf(5_000_000_000L, 1L)}, minOf(-1L, 0L) ${minOf(-1L, 0L)}")

    val words = object : ComparableRange<String> {
        override val start = "apple"
        override val endInclusive = "melon"
    }
    // Strings compare lexicographically: kiwi lies between apple and melon, and pear sorts after
    // melon.
    println("R4 \"kiwi\" in apple..melon ${"kiwi" in words}, \"pear\" in it ${"pear" in words}, empty ${words.isEmpty()}")
}
