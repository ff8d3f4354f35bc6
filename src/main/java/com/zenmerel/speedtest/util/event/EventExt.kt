package com.zenmerel.speedtest.util.event

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import event.EventBus
import event.ServiceLocator
import kotlinx.coroutines.launch

/** Observes the events posted under T's class name for as long as this owner lives. */
inline fun <reified T> LifecycleOwner.observeEvent(includeSticky: Boolean, noinline onEvent: (T) -> Unit) {
    lifecycleScope.launch {
        ServiceLocator.get(EventBus::class.java).observe(T::class.java.name, includeSticky, onEvent)
    }
}
