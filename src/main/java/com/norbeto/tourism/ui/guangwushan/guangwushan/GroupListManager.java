/*
 * Process-wide holder for the camera group tree. startGroupListGetTask launches a
 * GroupListGetTask, whose onTaskFinished stores the root, clears the task, marks finish and tells
 * the one registered listener. A listener set after the run has ended can still learn the result
 * through setOnSuccessListener.
 */
package com.norbeto.tourism.ui.guangwushan.guangwushan;

/**
 * 监控点树：登录后由 GroupListGetTask 从摄像平台取一次，留在内存里给列表页用
 */
public class GroupListManager {

    private static final GroupListManager instance = new GroupListManager();

    private TreeNode root;
    private GroupListGetTask task;
    private GroupListGetTask.IOnSuccessListener listener;
    /**
     * False from the start of a run until onTaskFinished; it stays true after a failed run too,
     * with root null.
     */
    private boolean finish;

    public static GroupListManager getInstance() {
        return instance;
    }

    public TreeNode getRootNode() {
        return root;
    }

    public void setRootNode(TreeNode root) {
        this.root = root;
    }

    public GroupListGetTask getTask() {
        return task;
    }

    public void setTask(GroupListGetTask task) {
        this.task = task;
    }

    /**
     * 取树的任务是否已结束
     */
    public boolean isFinish() {
        return finish;
    }

    public void startGroupListGetTask() {
        finish = false;
        task = new GroupListGetTask(this);
        task.execute();
    }

    /**
     * 任务结束时通知
     */
    public void setGroupListGetListener(GroupListGetTask.IOnSuccessListener listener) {
        this.listener = listener;
    }

    /**
     * 同上；树已取完时马上通知一次
     */
    public void setOnSuccessListener(GroupListGetTask.IOnSuccessListener listener) {
        this.listener = listener;
        if (finish) {
            // The replay reports success as root != null and always passes 0 as the error code,
            // whatever the run returned.
            listener.onSuccess(root != null, 0);
        }
    }

    void onTaskFinished(TreeNode root, int errorCode) {
        this.root = root;
        task = null;
        finish = true;
        if (listener != null) {
            listener.onSuccess(root != null, errorCode);
        }
    }
}
