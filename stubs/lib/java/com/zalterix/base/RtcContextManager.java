// Stand-in for the maker's RTC SDK (com.zalterix.base), written for this project.
// Initialisation of the SDK's media context: the application context (handed to org.webrtc.ContextUtils) and the
// EGL contexts of the encoder and decoder. No media engine runs here; the state is kept for the calls.
package com.zalterix.base;

import android.content.Context;

import org.webrtc.ContextUtils;
import org.webrtc.EglBase;

public final class RtcContextManager {
    private static final RtcContextManager INSTANCE = new RtcContextManager();
    private EglBase.Context encoderContext;
    private EglBase.Context decoderContext;
    private boolean enabled;
    private boolean initialized;

    private RtcContextManager() {
    }

    public static RtcContextManager getInstance() {
        return INSTANCE;
    }

    public RtcContextManager setApplicationContext(Context context) {
        ContextUtils.initialize(context);
        return this;
    }

    public void preInit() {
        Logging.info("RtcContextManager preInit");
    }

    public RtcContextManager setEglContexts(EglBase.Context encoderContext, EglBase.Context decoderContext) {
        this.encoderContext = encoderContext;
        this.decoderContext = decoderContext;
        return this;
    }

    public RtcContextManager setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public synchronized void init() {
        initialized = true;
    }

    public synchronized void reinit() {
        initialized = true;
    }

    public synchronized void deinit() {
        initialized = false;
        encoderContext = null;
        decoderContext = null;
    }
}
