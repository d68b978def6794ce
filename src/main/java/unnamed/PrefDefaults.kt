package unnamed

/**
 * The bundled image lists: each key names an asset and the preference that stores its content
 * version; the value is the version the bundled asset holds.
 */
object PrefDefaults {
    /**
     * Seeding stores these per key. Until then, a stored value reads as -1.
     */
    val defaults: Map<String, Int> = mapOf(
        "images_heroes" to 1,
        "images_villains" to 1,
        "images_live" to 1
    )
}
