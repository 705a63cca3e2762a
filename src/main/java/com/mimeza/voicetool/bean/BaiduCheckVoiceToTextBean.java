/*
 * Gson target for the transcription query reply. Each TasksInfoBean pairs a task id with its
 * status and, once done, a list of recognised text pieces. Fields missing from the reply stay
 * null, so tasks_info, task_result and result each need a check before reading.
 */
package com.mimeza.voicetool.bean;

import java.util.List;

/** File-transcription "query" reply {tasks_info:[{task_id, task_status, task_result:{result:[..]}}]}. */
public class BaiduCheckVoiceToTextBean {
    private List<TasksInfoBean> tasks_info;

    public BaiduCheckVoiceToTextBean() {}

    public List<TasksInfoBean> getTasks_info() { return tasks_info; }

    public static class TasksInfoBean {
        private String task_id;
        /** "Running", "Success" or a failure. */
        private String task_status;
        private TaskResultBean task_result;

        public TasksInfoBean() {}

        public String getTask_id() { return task_id; }
        public void setTask_id(String task_id) { this.task_id = task_id; }
        public String getTask_status() { return task_status; }
        public void setTask_status(String task_status) { this.task_status = task_status; }
        public TaskResultBean getTask_result() { return task_result; }
    }

    public static class TaskResultBean {
        /**
         * Pieces come in the order the reply lists them.
         */
        private List<String> result;

        public TaskResultBean() {}

        public List<String> getResult() { return result; }
        public void setResult(List<String> result) { this.result = result; }
    }
}
