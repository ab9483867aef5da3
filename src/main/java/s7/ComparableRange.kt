package s7

/**
 * A range of [Comparable] values.
 */
interface ComparableRange<T : Comparable<T>> {
    /**
     * The minimum value in the range.
     */
    val start: T

    /**
     * The maximum value in the range.
     */
    val endInclusive: T

    /**
     * Both bounds are inclusive; an empty range contains no value.
     */
    public operator fun contains(value: T): Boolean {
        return value >= start && value <= endInclusive
    }

    /**
     * Checks whether the range is empty.
     *
     * The range is empty if the start value is greater than the end value.
     */
    public fun isEmpty(): Boolean {
        // For example, start 1 and end 0 is empty.
        return start > endInclusive
    }
}
