// Stand-in for the Rive Android runtime's Alignment (see RiveAnimationView.kt): only the value the app uses.
package app.rive.runtime.kotlin.core

enum class Alignment { CENTER }
