/*
 * Defines a Dagger map key that tags each binding method with a ViewModel class, so that the bound
 * ViewModels gather into one map keyed by Class.
 */
package com.braralix.vpn.core.di.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.MapKey;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationTarget;

@kotlin.annotation.Target(allowedTargets = {AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER})
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
@MapKey
public @interface ViewModelKey {
    // The class object is the map key, so two bindings with the same class make the Dagger graph
    // fail to build.
    Class<? extends ViewModel> value();
}
