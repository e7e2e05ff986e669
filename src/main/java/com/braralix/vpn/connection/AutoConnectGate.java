package com.braralix.vpn.connection;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.NotNull;

/**
 * Одноразовый флаг автоподключения.
 *
 * Семантика:
 * - tryClaim() возвращает true, только если флаг ещё не потреблён, и потребляет его.
 * - consumed показывает, был ли автоконнект уже запрошен.
 */
@StabilityInferred(parameters = 0)
public final class AutoConnectGate {

    @NotNull
    public static final AutoConnectGate INSTANCE = new AutoConnectGate();

    @NotNull
    private static final AtomicBoolean consumed = new AtomicBoolean(false);

    public static final int $stable;

    static {
        $stable = 8;
    }

    private AutoConnectGate() {}

    /** Пытается заклеймить правило автоконнекта. Возвращает true, только если флаг ещё не потреблён. */
    public boolean tryClaim() {
        // compareAndSet makes the claim atomic: among concurrent callers only one gets true until
        // reset.
        return consumed.compareAndSet(false, true);
    }

    /** Сбрасывает флаг. */
    public void reset() {
        // Re-arms the gate, so the next tryClaim after this returns true.
        consumed.set(false);
    }

    /** Был ли автоконнект уже использован. */
    public boolean isConsumed() {
        return consumed.get();
    }
}
