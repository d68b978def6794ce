package contract

import android.os.Bundle
import app.image.Image

/**
 * What the detail screen opens with: the image, the scene-transition options and whether the
 * preview may animate its enter transition.
 */
class DetailArgs(
    val image: Image,
    val options: Bundle?,
    val allowAnimation: Boolean
)
