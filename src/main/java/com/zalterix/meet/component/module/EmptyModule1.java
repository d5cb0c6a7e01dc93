package com.zalterix.meet.component.module;

import dagger.Module;

/**
 * 空Module
 */
@Module
public abstract class EmptyModule1 {

}
