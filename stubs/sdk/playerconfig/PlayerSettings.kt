// Stand-in for the video player library's player-engine setting (GSYVideoPlayer's engine factory,
// not served): remembers which engine class the screens chose; there is no engine to create.
package playerconfig

object PlayerSettings {
    @JvmStatic
    var managerClass: Class<*>? = null

    /** The same setting under the name the call screen uses. */
    @JvmStatic
    var playerManagerClass: Class<*>?
        get() = managerClass
        set(value) {
            managerClass = value
        }
}
