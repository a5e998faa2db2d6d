package livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * A MutableLiveData whose value is an event: each value set reaches the observers once, and an
 * observer that comes later does not get it again.
 */
class MutableLiveEvent<T> : MutableLiveData<T>() {
    private val pending = AtomicBoolean(false)
    private val setCount = AtomicInteger(0)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // A value that no observer has had yet counts as new to this one.
        val seen = AtomicInteger(setCount.get() - if (pending.get()) 1 else 0)
        super.observe(owner) { value ->
            val count = setCount.get()
            if (seen.getAndSet(count) != count) {
                pending.set(false)
                observer.onChanged(value)
            }
        }
    }

    override fun setValue(value: T?) {
        setCount.incrementAndGet()
        pending.set(true)
        super.setValue(value)
    }
}
