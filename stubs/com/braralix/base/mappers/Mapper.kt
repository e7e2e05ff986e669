// Stand-in for the mapper library's Mapper type (unserved, like ua.knight.marvelius Mappers that hands it out).
package com.braralix.base.mappers

/** Turns one [I] into one [O]. */
interface Mapper<I, O> {
    fun map(input: I): O
}
