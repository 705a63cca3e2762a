/* Stand-in for the Microsoft Speech SDK (com.microsoft.cognitiveservices.speech, not obtainable here). */
package com.microsoft.cognitiveservices.speech;

public class SpeechRecognitionResult {
    private final String text;

    SpeechRecognitionResult(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
