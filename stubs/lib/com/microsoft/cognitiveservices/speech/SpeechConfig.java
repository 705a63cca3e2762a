/* Stand-in for the Microsoft Speech SDK (com.microsoft.cognitiveservices.speech, not obtainable here). */
package com.microsoft.cognitiveservices.speech;

import java.net.URI;

public class SpeechConfig {
    private final URI endpoint;
    private String recognitionLanguage = "en-US";

    private SpeechConfig(URI endpoint) {
        this.endpoint = endpoint;
    }

    /** Without an endpoint only synthesis works (it is computed on the device). */
    public static SpeechConfig fromSubscription(String subscriptionKey, String region) {
        return new SpeechConfig(null);
    }

    /** The recognition service to stream to. */
    public static SpeechConfig fromEndpoint(URI endpoint, String subscriptionKey) {
        return new SpeechConfig(endpoint);
    }

    public void setSpeechSynthesisLanguage(String value) {
    }

    public void setSpeechRecognitionLanguage(String value) {
        recognitionLanguage = value;
    }

    public String getSpeechRecognitionLanguage() {
        return recognitionLanguage;
    }

    URI getEndpoint() {
        return endpoint;
    }
}
