package s7

/**
 * A progression of values of type `Int`, from [first] by [step] up to [last].
 */
public open class IntProgression(
    start: Int,
    endInclusive: Int,
    val step: Int
) : Iterable<Int> {
    /**
     * The first element in the progression.
     */
    val first: Int = start

    /**
     * The last element reachable from [first] by [step] without passing the given end; the
     * difference is taken in Long so that bounds near Int.MAX_VALUE or Int.MIN_VALUE don't overflow.
     */
    val last: Int = when {
        step > 0 && start < endInclusive -> (endInclusive - (endInclusive.toLong() - start) % step).toInt()
        step < 0 && start > endInclusive -> (endInclusive + (start.toLong() - endInclusive) % -step.toLong()).toInt()
        else -> endInclusive
    }

    override fun iterator(): IntIterator = IntStepIterator(first, last, step)

    public companion object {
        /**
         * Creates a progression from [rangeStart] towards [rangeEnd] with the given [step].
         */
        public fun fromClosedRange(rangeStart: Int, rangeEnd: Int, step: Int): IntProgression =
            IntProgression(rangeStart, rangeEnd, step)
    }
}

/**
 * Throws [IllegalArgumentException] naming the [step] unless it [isPositive].
 */
internal fun checkStepIsPositive(isPositive: Boolean, step: Number) {
    if (!isPositive) throw IllegalArgumentException("Step must be positive, was: $step.")
}
