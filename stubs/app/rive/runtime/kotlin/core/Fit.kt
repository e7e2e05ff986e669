// Stand-in for the Rive Android runtime's Fit (see RiveAnimationView.kt): only the values the app uses.
package app.rive.runtime.kotlin.core

enum class Fit { CONTAIN, FIT_WIDTH }
