package com.mimeza.voicetool.tools;

/**
 * Marker for the speech synthesis listeners; no message codes are used yet.
 */
public interface MainHandlerConstant {
}
