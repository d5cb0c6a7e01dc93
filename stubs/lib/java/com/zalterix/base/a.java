// Stand-in for the maker's RTC SDK (com.zalterix.base), written for this project.
// The SDK's action callback under its obfuscated name; ActionCallback is the readable name of the same type.
package com.zalterix.base;

public abstract class a<T> {

    /** 成功 (onSuccess) */
    public abstract void a(T result);

    /** 失败 (onFailure) */
    public abstract void a(q error);
}
