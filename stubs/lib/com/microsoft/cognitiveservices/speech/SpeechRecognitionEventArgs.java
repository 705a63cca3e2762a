/* Stand-in for the Microsoft Speech SDK (com.microsoft.cognitiveservices.speech, not obtainable here). */
package com.microsoft.cognitiveservices.speech;

public class SpeechRecognitionEventArgs extends SessionEventArgs {
    private final SpeechRecognitionResult result;

    SpeechRecognitionEventArgs(String text) {
        result = new SpeechRecognitionResult(text);
    }

    public SpeechRecognitionResult getResult() {
        return result;
    }
}
