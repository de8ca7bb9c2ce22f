package com.ixnorex.georep.model;

/**
 * Plain holder for one task row of TaskModel. assignment, group, group_split and locationType are
 * comma lists; the text fields start as "" because TaskAdapter splits and compares them unchecked.
 * status is 1 while the task is pending and 0 once done.
 */
public class Task {
    int task_id;
    /**
     * The "" defaults hold only until a setter runs. Setters store what they get, null included,
     * and readTask passes Cursor.getString straight in, so a NULL column replaces the default.
     */
    String task_name = "";
    String task_count = "";
    String compulsory = "";
    String assignment = "";
    String group = "";
    String group_split = "";
    String locationType = "";
    /**
     * Stays 0 until set, so the empty Task that TaskModel returns for a missing row has status 0
     * and reads as done.
     */
    int status;

    public int getTask_id() {
        return task_id;
    }

    public void setTask_id(int task_id) {
        this.task_id = task_id;
    }

    public String getTask_name() {
        return task_name;
    }

    public void setTask_name(String task_name) {
        this.task_name = task_name;
    }

    public String getTask_count() {
        return task_count;
    }

    public void setTask_count(String task_count) {
        this.task_count = task_count;
    }

    public String getCompulsory() {
        return compulsory;
    }

    public void setCompulsory(String compulsory) {
        this.compulsory = compulsory;
    }

    public String getAssignment() {
        return assignment;
    }

    public void setAssignment(String assignment) {
        this.assignment = assignment;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getGroup_split() {
        return group_split;
    }

    public void setGroup_split(String group_split) {
        this.group_split = group_split;
    }

    public String getLocationType() {
        return locationType;
    }

    public void setLocationType(String locationType) {
        this.locationType = locationType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
