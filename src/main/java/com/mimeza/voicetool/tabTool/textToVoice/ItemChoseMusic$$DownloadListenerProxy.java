package com.mimeza.voicetool.tabTool.textToVoice;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

/**
 * Forwards Aria's running, complete and fail events for a task to the ItemChoseMusic given through
 * setListener.
 */
public final class ItemChoseMusic$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
  private ItemChoseMusic obj;

  @Override public void onTaskRunning(DownloadTask task) {
    obj.running(task);
  }

  @Override public void onTaskComplete(DownloadTask task) {
    obj.taskComplete(task);
  }

  @Override public void onTaskFail(DownloadTask task, Exception e) {
    obj.taskFail(task);
  }

  @Override public void setListener(Object obj) {
    this.obj = ((ItemChoseMusic) obj);
  }
}
