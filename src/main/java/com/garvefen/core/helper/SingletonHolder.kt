/*
 * Lazily builds one instance from the first argument given, using double-checked locking; later
 * arguments are ignored.
 */
package com.garvefen.core.helper

open class SingletonHolder<out T: Any ?, in A>(creator: (A) -> T) {
    private var creator: ((A) -> T)? = creator
    @Volatile private var instance: T? = null

    fun getInstance(arg: A): T {
        val i = instance
        if (i != null) {
            return i
        }

        return synchronized(this) {
            val i2 = instance
            if (i2 != null) {
                i2
            } else {
                val created = creator!!(arg)
                instance = created
                // Releasing creator lets it be collected; it is never needed again.
                creator = null
                created
            }
        }
    }
}
