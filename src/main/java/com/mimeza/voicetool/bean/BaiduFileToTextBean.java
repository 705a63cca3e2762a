/*
 * Reply to starting a transcription task. task_id is the value the query call sends back to learn
 * the task's progress.
 */
package com.mimeza.voicetool.bean;

/** File-transcription "create" reply {task_id, task_status}. */
public class BaiduFileToTextBean {
    private String task_id;
    private String task_status;

    public BaiduFileToTextBean() {}

    public String getTask_id() { return task_id; }
    public void setTask_id(String task_id) { this.task_id = task_id; }
    public String getTask_status() { return task_status; }
    public void setTask_status(String task_status) { this.task_status = task_status; }
}
