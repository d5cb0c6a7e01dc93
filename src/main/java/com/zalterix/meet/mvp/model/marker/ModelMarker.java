package com.zalterix.meet.mvp.model.marker;

/**
 * disc：Model标记interface
 */
public interface ModelMarker {
}
