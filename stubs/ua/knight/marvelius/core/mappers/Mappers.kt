// Stand-in for the unserved ua.knight.marvelius mapper library: only the members the app calls.
package ua.knight.marvelius.core.mappers

import com.braralix.base.mappers.Mapper

/** Supplies a [Mapper] and builds single and list mappers from it. */
interface Mappers<I, O> {
    val mapper: Mapper<I, O>

    fun createMapper(): Mapper<I, O> = mapper

    fun createMapperList(): Mapper<List<I>, List<O>> = object : Mapper<List<I>, List<O>> {
        override fun map(input: List<I>): List<O> = input.map { mapper.map(it) }
    }
}
