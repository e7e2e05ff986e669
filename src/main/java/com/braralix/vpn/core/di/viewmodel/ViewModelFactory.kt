/*
 * Looks up the requested ViewModel class in the injected map and returns whatever that class's
 * provider yields.
 */
package com.braralix.vpn.core.di.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

/**
 * Builds the view models bound in ViewModelModule, each from its own provider.
 */
@Singleton
class ViewModelFactory @Inject constructor(
    private val creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The lookup uses the exact class as the key, so a subclass of a bound class is not found
        // and throws.
        val creator = creators[modelClass]
            ?: throw IllegalArgumentException("Unknown view model class $modelClass")
        // This unchecked cast holds only while each map key's provider yields an instance of that
        // key's class.
        return creator.get() as T
    }
}
