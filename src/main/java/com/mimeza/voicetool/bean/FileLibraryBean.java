/*
 * Holds one library entry together with its recognised text, translation, voice details and the
 * progress of a file transcription. Most members are plain fields, with two exceptions. nickName
 * and folder turn null into "", so code that compares or concatenates them needs no null check.
 * fileTransIsRunning is stored as an int but read as a boolean. playing and position carry
 * list-display state alongside the file's own data.
 */
package com.mimeza.voicetool.bean;

/**
 * A library file (or a scanned out-voice file). name is the absolute path; folder is the absolute
 * path of the user folder holding it, "" at the top level.
 */
public class FileLibraryBean {
    private int id;
    private String name;
    private long time;
    private long size;
    private int len;
    private String language;
    private String text;
    private String translate;
    private int type;
    private String key;
    private String voiceState;
    private String voiceName;
    /**
     * Starts at "" and setNickName keeps it non-null.
     */
    private String nickName = "";
    private int position;
    private boolean playing;
    private String folder = "";
    /**
     * Only 1 means running: isFileTransIsRunning returns true for 1 and false for any other value,
     * so a stored 0, 2 or -1 all read as not running.
     */
    private int fileTransIsRunning;
    /**
     * Task id of the file transcription, when one has been started.
     */
    private String fileTransTaskId;
    private long fileTransStartTime;
    private float fileTransSpeed;
    private int fileTransTotal;

    public FileLibraryBean() {}

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
    public long getSize() { return size; }
    public void setSize(long size) { this.size = size; }
    public int getLen() { return len; }
    public void setLen(int len) { this.len = len; }
    public String getLanguage() { return language; }
    public void setLanguage(String language) { this.language = language; }
    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
    public String getTranslate() { return translate; }
    public void setTranslate(String translate) { this.translate = translate; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getKey() { return key; }
    public String getVoiceState() { return voiceState; }
    public void setVoiceState(String voiceState) { this.voiceState = voiceState; }
    public String getVoiceName() { return voiceName; }
    public String getNickName() { return nickName; }
    /**
     * Null maps to "", so the field keeps its non-null default.
     */
    public void setNickName(String nickName) { this.nickName = nickName == null ? "" : nickName; }
    public int getPosition() { return position; }
    public void setPosition(int position) { this.position = position; }
    public boolean isPlaying() { return playing; }
    public void setPlaying(boolean playing) { this.playing = playing; }
    public String getFolder() { return folder; }
    /**
     * Null becomes "", the value for the top level, so a file given no folder and one set to null
     * look alike.
     */
    public void setFolder(String folder) { this.folder = folder == null ? "" : folder; }
    public boolean isFileTransIsRunning() { return fileTransIsRunning == 1; }
    public void setFileTransIsRunning(int running) { this.fileTransIsRunning = running; }
    public String getFileTransTaskId() { return fileTransTaskId; }
    public void setFileTransTaskId(String fileTransTaskId) { this.fileTransTaskId = fileTransTaskId; }
    public long getFileTransStartTime() { return fileTransStartTime; }
    public void setFileTransStartTime(long fileTransStartTime) { this.fileTransStartTime = fileTransStartTime; }
    public float getFileTransSpeed() { return fileTransSpeed; }
    public void setFileTransSpeed(float fileTransSpeed) { this.fileTransSpeed = fileTransSpeed; }
    public int getFileTransTotal() { return fileTransTotal; }
    public void setFileTransTotal(int fileTransTotal) { this.fileTransTotal = fileTransTotal; }
}
