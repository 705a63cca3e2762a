package com.mimeza.voicetool.bean;

/** Live recognition event {best_result, result_type: "partial_result" | "final_result"}. */
public class BaiDuVoice {
    private String best_result;
    private String result_type;

    public BaiDuVoice() {}

    public String getBest_result() { return best_result; }
    public String getResult_type() { return result_type; }
}
