/* Stand-in for the Microsoft Speech SDK (com.microsoft.cognitiveservices.speech, not obtainable here). */
package com.microsoft.cognitiveservices.speech;

public class SpeechSynthesisEventArgs {
    SpeechSynthesisEventArgs() {
    }
}
