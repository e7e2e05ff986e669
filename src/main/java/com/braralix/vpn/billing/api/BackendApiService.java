package com.braralix.vpn.billing.api;

import Z5.a_2;
import Z5.f_2;
import Z5.i_2;
import Z5.o_2;
import Z5.t_2;

import com.braralix.vpn.billing.model.GoodsResponse;
import com.braralix.vpn.billing.model.restore.Key;

import kotlinx.coroutines.c0_2;

import okhttp3.y_2;

import org.jetbrains.annotations.NotNull;

import retrofit2.E_2;

/**
 * Every call takes the User-Agent value as its first argument. All calls except getConfirmation
 * also pass an "out" value.
 */
public interface BackendApiService {

    @f_2("api/tariffs.php")
    @NotNull
    c0_2<E_2<GoodsResponse>> getItems(
            @i_2("User-Agent") @NotNull String userAgent,
            @t_2("lang") @NotNull String lang,
            @t_2("out") @NotNull String out);

    /**
     * getCodes, getToken and getConfirmation return their body as a plain String, so the caller
     * parses it.
     */
    @o_2("api/get_codes.php")
    @NotNull
    c0_2<E_2<String>>getCodes(
            @i_2("User-Agent") @NotNull String userAgent,
            @a_2 @NotNull y_2 data,
            @t_2("out") @NotNull String out);

    @o_2("api/new_key.php")
    @NotNull
    c0_2<E_2<String>> getToken(
            @i_2("User-Agent") @NotNull String userAgent,
            @a_2 @NotNull y_2 data,
            @t_2("out") @NotNull String out);

    @o_2("api/confirmation.php")
    @NotNull
    c0_2<E_2<String>> getConfirmation(
            @i_2("User-Agent") @NotNull String userAgent,
            @a_2 @NotNull y_2 data
    );

    /**
     * Store-specific calls return a parsed Key instead of a String.
     */
    @o_2("billing/googleplay.php")
    @NotNull
    c0_2<E_2<Key>> getNewCode(
            @i_2("User-Agent") @NotNull String userAgent,
            @a_2 @NotNull y_2 data,
            @t_2("out") @NotNull String out
    );

    /**
     * Same parameters as getNewCode; only the path differs.
     */
    @o_2("billing/huawei.php")
    @NotNull
    c0_2<E_2<Key>> getNewCodeForHMS(
            @i_2("User-Agent") @NotNull String userAgent,
            @a_2 @NotNull y_2 data,
            @t_2("out") @NotNull String out
    );

}
