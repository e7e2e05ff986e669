package com.braralix.vpn.domain.code

import com.braralix.vpn.databinding.viewmodels.purchase.CodeModel

/**
 * Picks the activation code to activate. Reports [Result.AlreadyActive] when a premium server is
 * selected and the current code is among the codes; otherwise, among the undetermined codes, prefers
 * the activated one with the least leftover time, else the first inactive one.
 */
object OptimalCodeSelection {

    sealed interface Result {
        /** A premium server is selected and the current code is among the codes. */
        data object AlreadyActive : Result

        /** No undetermined code exists - nothing to activate for now. */
        data object NothingToActivate : Result

        /** The code to activate. */
        data class Pick(val code: CodeModel) : Result
    }

    fun choose(
        codes: List<CodeModel>,
        isPremiumServerSelected: Boolean,
        currentCode: String?,
    ): Result {
        // A null current code never matches, because a match requires a non-null code.
        val isCodeExists = codes.any { it.currentCode.get().let { code -> code != null && code == currentCode } }

        // Current code already live -> reuse it as-is.
        if (isPremiumServerSelected && isCodeExists) return Result.AlreadyActive

        // Keeps only codes whose isDetermined is false.
        val unchecked = codes.filter { !if (it.isDetermined.get()) true else false }

        // Activated codes are compared by leftover time; inactive ones are taken in list order.
        val (activated, inactive) = unchecked.partition { it.isActivate.get() }

        // The smallest leftTime wins and ties go to the earliest in the list, e.g. 300, 120, 120
        // picks the first 120; an empty list gives null.
        val lessMinutes = activated.selectBySmallestPositiveSecond(
            positiveSecond = { it.leftTime.get() },
        )

        // Any activated code with time left is preferred over every inactive one.
        val code = lessMinutes ?: inactive.firstOrNull()

        return if (code != null) Result.Pick(code) else Result.NothingToActivate
    }

    private inline fun <T> List<T>.selectBySmallestPositiveSecond(positiveSecond: (T) -> Long): T? =
        this.filter { positiveSecond(it) > 0 }.minByOrNull { positiveSecond(it) }
}
