// Stand-in for the Baidu speech SDK's com.baidu.speech.audio.MicrophoneServer, written for this project:
// the app only uses its log tag.
package com.baidu.speech.audio;

public class MicrophoneServer {
    public static final String TAG = "MicrophoneServer";
}
