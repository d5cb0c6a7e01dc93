/*
 * Keeps video renders in two concurrent maps keyed by view id: one for normal renders and one for
 * shadow renders. Callers can reload local streams on every normal render, read the shadow map, or
 * clear both maps.
 */
package com.zalterix.meetlib.operator;

import android.text.TextUtils;

import com.zalterix.meetlib.widget.BaseVideoRender;

import java.util.concurrent.ConcurrentHashMap;

class RenderCache {
    private ConcurrentHashMap<String, BaseVideoRender> renders;
    //阴影的渲染
    private ConcurrentHashMap<String, BaseVideoRender> shadowRenders;

    public RenderCache() {
        renders = new ConcurrentHashMap<>();
        shadowRenders = new ConcurrentHashMap<>();
    }

    public void clearRenders() {
        if (renders != null) {
            renders.clear();
        }
        if (shadowRenders != null) {
            shadowRenders.clear();
        }
    }

    //添加正常的渲染
    public void addRender(BaseVideoRender render) {
        // A null render, or one whose view id is empty, is ignored. An existing entry under the
        // same id is kept, not replaced.
        if (renders != null && render != null && !TextUtils.isEmpty(render.getViewId())) {
            if (!renders.containsKey(render.getViewId())) {
                renders.put(render.getViewId(), render);
            }
        }
    }

    /**
     * Only normal renders are asked to reload; shadow renders are left as they are.
     */
    public void recoverLocalStreams() {
        if (renders != null) {
            for (BaseVideoRender r : renders.values()) {
                if (r != null) {
                    r.recoverLoadLocalStream();
                }
            }
        }
    }

    /**
     * Returns the live map itself, so changes made by the caller change the cache.
     */
    public ConcurrentHashMap<String, BaseVideoRender> getShadowRenders() {
        return shadowRenders;
    }

    //添加影子渲染
    public void addShadowRender(BaseVideoRender render) {
        // Same rules as addRender: empty ids are dropped and the first render stored under an id
        // is kept.
        if (shadowRenders != null && render != null && !TextUtils.isEmpty(render.getViewId())) {
            if (!shadowRenders.containsKey(render.getViewId())) {
                shadowRenders.put(render.getViewId(), render);
            }
        }
    }
}
