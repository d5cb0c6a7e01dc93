// Stand-in for the maker's RTC SDK (com.zalterix.base), written for this project.
// The SDK error under its obfuscated name: a = code, b = message.
package com.zalterix.base;

public class q {
    public final int a;
    public final String b;

    public q(String message) {
        this(0, message);
    }

    public q(int code, String message) {
        this.a = code;
        this.b = message;
    }
}
