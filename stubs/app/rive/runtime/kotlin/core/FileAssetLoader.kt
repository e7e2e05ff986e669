// Stand-in for the Rive Android runtime's asset loading (see RiveAnimationView.kt): a loader is
// handed each asset a Rive file references and may fill it with bytes of its own.
package app.rive.runtime.kotlin.core

abstract class FileAssetLoader {
    abstract fun loadContents(asset: FileAsset, inBandBytes: ByteArray): Boolean
}

/** An asset of a Rive file; decode keeps the bytes it is given. */
open class FileAsset(val name: String = "") {
    var bytes: ByteArray? = null
        private set

    fun decode(bytes: ByteArray) {
        this.bytes = bytes
    }
}
