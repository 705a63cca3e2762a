// Stand-in for the RecordWave library's com.piterwilson.audio.MP3RadioStreamPlayer, written for this project.
package com.piterwilson.audio;

/** The app only declares a player and releases it; a player that never plays holds nothing to free. */
public class MP3RadioStreamPlayer {

    public void release() {
    }
}
