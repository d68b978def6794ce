package state

import android.os.Bundle

/**
 * One screen state posted by the preview view model: [code] says what happened (0 reset, 1 file
 * saved, 20/21/22 setting a wallpaper started/failed/done, 192 download progress, 200 download
 * done, 300 download failed) and [extras] carries its values (e.g. "key_download_percent").
 */
class State(val code: Int) {
    /**
     * Each state gets its own Bundle. Values are put in after construction.
     */
    val extras: Bundle = Bundle()
}
