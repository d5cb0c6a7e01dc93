/*
 * Declares a Dagger module with no bindings, so including it adds nothing.
 */
package com.zalterix.meet.component.module;

import dagger.Module;

@Module
public abstract class EmptyModule09 { }
