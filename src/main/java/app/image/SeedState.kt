/*
 * A volatile flag that both seed jobs set while they write seed data.
 */
package app.image

object SeedState {

    @Volatile
    var isInitializing: Boolean = false

}
