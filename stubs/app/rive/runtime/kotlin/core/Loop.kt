// Stand-in for the Rive Android runtime's Loop (see RiveAnimationView.kt): only the value the app uses.
package app.rive.runtime.kotlin.core

enum class Loop { AUTO }
