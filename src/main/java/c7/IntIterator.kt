package c7

/**
 * An iterator over a sequence of values of type `Int`, without boxing in [nextInt].
 */
public abstract class IntIterator : Iterator<Int> {
    final override fun next(): Int = nextInt()

    /**
     * Returns the next value in the sequence.
     */
    public abstract fun nextInt(): Int
}
