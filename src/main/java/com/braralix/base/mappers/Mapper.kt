package com.braralix.base.mappers

/** Turns one [I] into one [O]. */
interface Mapper<I, O> {
    fun map(input: I): O
}
