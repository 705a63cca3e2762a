/*
 * Forwards Aria download-task events to an ActivityTextToRecord: setListener stores the target,
 * and after that, running and completion events call its running and taskComplete methods.
 */
package com.mimeza.voicetool.tabTool.textToVoice;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

public final class ActivityTextToRecord$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
  private ActivityTextToRecord obj;

  @Override
  public void onTaskRunning(DownloadTask task) {
    obj.running(task);
  }

  @Override
  public void onTaskComplete(DownloadTask task) {
    obj.taskComplete(task);
  }

  @Override
  public void setListener(Object target) {
    // Must be called before any task event, since both callbacks dereference obj.
    obj = (ActivityTextToRecord) target;
  }
}
