package s7

/**
 * Ensures that this value lies in the specified range [minimumValue]..[maximumValue].
 *
 * @return this value if it's in the range, or [minimumValue] if this value is less than [minimumValue], or [maximumValue] if this value is greater than [maximumValue].
 */
public fun Int.coerceIn(minimumValue: Int, maximumValue: Int): Int {
    // An inverted range has no valid result, so it fails instead of picking a bound.
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    return when {
        this < minimumValue -> minimumValue
        this > maximumValue -> maximumValue
        else -> this
    }
}

/**
 * Returns an [IntProgression] that goes from this value down to the specified [to] value with the step -1.
 */
public infix fun Int.downTo(to: Int): IntProgression {
    // For example, 5 downTo 1 gives 5, 4, 3, 2, 1; if to is greater than this value, the result is
    // empty.
    return IntProgression.fromClosedRange(this, to, -1)
}

/**
 * Creates a range from this value up to but excluding the specified [to] value.
 *
 * If the [to] value is less than or equal to the start value, the returned range is empty.
 */
public infix fun Int.until(to: Int): IntRange {
    // to - 1 would wrap around to Int.MAX_VALUE here, so the empty range is returned instead.
    if (to <= Int.MIN_VALUE) return IntRange.EMPTY
    return IntRange(this, to - 1)
}

/**
 * Returns the greater of two values.
 */
public fun maxOf(a: Int, b: Int): Int = if(a >= b) a else b

/**
 * Returns the greater of two values.
 */
public fun maxOf(a: Long, b: Long): Long = if(a >= b) a else b

/**
 * Returns the smaller of two values.
 */
public fun minOf(a: Int, b: Int): Int = if(a <= b) a else b

/**
 * Returns the smaller of two values.
 */
public fun minOf(a: Long, b: Long): Long = if(a <= b) a else b

/**
 * Specifies a step for an integer progression.
 */
public infix fun IntProgression.step(step: Int): IntProgression {
    // A zero or negative step is rejected; the direction comes from the receiver.
    checkStepIsPositive(step > 0, step)
    // The new step keeps the receiver's direction, so (10 downTo 1) step 3 gives 10, 7, 4, 1.
    return IntProgression.fromClosedRange(first, last, if (this.step > 0) step else -step)
}
