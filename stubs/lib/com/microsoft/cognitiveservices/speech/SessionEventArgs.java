/* Stand-in for the Microsoft Speech SDK (com.microsoft.cognitiveservices.speech, not obtainable here). */
package com.microsoft.cognitiveservices.speech;

public class SessionEventArgs {
    private final String sessionId;

    SessionEventArgs(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }
}
