// Stand-in for the maker's RTC SDK (com.zalterix.base), written for this project.
// The camera capturer under its obfuscated name: a LocalVideoCapturer that can switch cameras.
package com.zalterix.base;

public interface n extends LocalVideoCapturer {

    void switchCamera();
}
