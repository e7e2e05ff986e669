package com.braralix.vpn.core.di;

import U4.f_2;

import android.app.Application;
import android.content.Context;

import dagger.hilt.e_2;

import m4.h_2;
import m4.i_2;

import x4.a_2;

@h_2
@e_2(a_2.class)
public class AppModule {
    @i_2
    @f_2
    Context provideAppContext(Application application) {
        // Dependents receive getApplicationContext(), typed as plain Context.
        return application.getApplicationContext();
    }
}
