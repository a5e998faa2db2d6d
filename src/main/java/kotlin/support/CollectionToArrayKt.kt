/*
 * Copies a collection's elements into an array, treating the reported size only as a first guess,
 * because the iterator decides how many elements are actually copied. Both functions allocate size
 * slots first. They grow the array by about half again when the iterator yields more elements, and
 * trim it when it yields fewer. The second function reuses the caller's array when it is large
 * enough, marking the end with a null. Otherwise it creates a new array with the same runtime
 * component type.
 */
package kotlin.support

private val EMPTY_ARRAY = emptyArray<Any?>()

@JvmName("collectionToArray")
internal fun Collection<*>.collectionToArray(): Array<Any?> {
    val size = this.size
    if (size == 0) return EMPTY_ARRAY
    val iterator: Iterator<*> = iterator()
    // A collection can report a non-zero size yet iterate nothing, for example after a concurrent
    // removal, and the shared empty array is then returned.
    if (!iterator.hasNext()) return EMPTY_ARRAY
    var result = arrayOfNulls<Any?>(size)
    var i = 0
    result[i++] = iterator.next()
    while (true) {
        if (i >= result.size) {
            if (!iterator.hasNext()) return result
            // The new size is about 1.5 times i, e.g. i = 4 gives 13 ushr 1 = 6; if i * 3 wraps,
            // newSize is no larger than i and is capped below.
            var newSize = (i * 3 + 1) ushr 1
            if (newSize <= i) {
                // overflow/underflow
                if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                newSize = Int.MAX_VALUE - 2
            }
            result = result.copyOf(newSize)
        } else {
            // When the iterator ends early, the array is trimmed to the i elements actually
            // copied.
            if (!iterator.hasNext()) return result.copyOf(i)
        }
        result[i++] = iterator.next()
    }
}

@JvmName("collectionToArray")
internal fun <T: Any> Collection<*>.collectionToArray(array: Array<T?>): Array<T?> {
    val size = this.size
    if (size == 0) {
        // An empty result is signalled by nulling the first slot of the caller's array, as
        // Collection.toArray(T[]) does.
        if (array.isNotEmpty()) array[0] = null
        return array
    }
    val iterator: Iterator<*> = iterator()
    if (!iterator.hasNext()) {
        if (array.isNotEmpty()) array[0] = null
        return array
    }
    var result = if (size <= array.size) array else java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<T?>
    var i = 0
    result[i++] = iterator.next() as T?
    while (true) {
        if (i >= result.size) {
            if (!iterator.hasNext()) return result
            var newSize = (i * 3 + 1) ushr 1
            if (newSize <= i) {
                // overflow/underflow
                if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                newSize = Int.MAX_VALUE - 2
            }
            result = result.copyOf(newSize)
        } else {
            if (!iterator.hasNext()) {
              if (result === array) {
                // The caller's array had room; the null right after the last element marks where
                // copying stopped, and later slots keep their old contents.
                array[i] = null // terminating null
                return array
              } else {
                return result.copyOf(i)
              }
            }
        }
        result[i++] = iterator.next() as T?
    }
}
