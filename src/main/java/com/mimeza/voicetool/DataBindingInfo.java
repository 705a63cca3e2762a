/*
 * Empty placeholder class with only a public no-argument constructor.
 */
package com.mimeza.voicetool;

public class DataBindingInfo {
    public DataBindingInfo() {
    }
}
