/*
 * Process-wide singleton that keeps subscribers in a copy-on-write list and delivers each posted
 * event as one task on the main looper, which calls every subscriber in registration order.
 */
package app.events

import android.os.Handler
import android.os.Looper
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Hands every posted event to each registered subscriber on the main thread.
 */
class EventBus private constructor() {
    private val subscribers = CopyOnWriteArrayList<EventSubscriber>()
    private val mainHandler = Handler(Looper.getMainLooper())

    fun register(subscriber: EventSubscriber) {
        // addIfAbsent keeps each subscriber once, so registering twice does not double delivery.
        subscribers.addIfAbsent(subscriber)
    }

    fun unregister(subscriber: EventSubscriber) {
        subscribers.remove(subscriber)
    }

    fun post(event: Any) {
        // The list is read when the task runs, not when post is called, so a subscriber registered
        // in between also gets the event.
        mainHandler.post { subscribers.forEach { it.onEvent(event) } }
    }

    companion object {
        private val instance = EventBus()

        @JvmStatic
        fun getInstance(): EventBus = instance
    }
}

interface EventSubscriber {
    fun onEvent(event: Any)
}
