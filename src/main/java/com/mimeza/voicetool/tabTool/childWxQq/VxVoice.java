package com.mimeza.voicetool.tabTool.childWxQq;

/**
 * JNI bridge for SILK conversion. Both methods return an int status.
 */
public class VxVoice {

    /**
     * 将SILK 转 PCM
     *
     * @param wxFilePath SILK  路径
     * @param toFilePath 改成pcm格式后，音频输出路径
     */
    public static native int convertPcm(String wxFilePath, String toFilePath);

    /**
     * 将SILK 转换后输出
     *
     * @param wxFilePath SILK  路径
     * @param toFilePath 音频输出路径
     * @param tempPath   临时文件路径
     * @return 1 成功.
     */
    public static native int convert(String wxFilePath, String toFilePath, String tempPath);

    static {
        // Loads libsilkx when the class is first used. If loading fails, the class cannot be
        // initialised.
        System.loadLibrary("silkx");
    }
}
