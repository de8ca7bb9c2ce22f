/*
 * A plain holder for one task submission's ids, date-time text, temporary location id and
 * submission type, with a getter and setter for each field and no checks or conversion.
 */
package com.ixnorex.georep.model;

public class TaskSubmission {
    /**
     * These fields have package-level access, so other classes in this package can read and write
     * them without the accessors.
     */
    int task_id;
    int task_submission_id;
    int location_id;
    /**
     * Kept as text exactly as set; nothing here parses or checks the format.
     */
    String task_submission_date_and_time;
    String tempAddlocationId;
    String submissionType;

    public int getTask_id() {
        return task_id;
    }

    public void setTask_id(int task_id) {
        this.task_id = task_id;
    }

    public int getTask_submission_id() {
        return task_submission_id;
    }

    public void setTask_submission_id(int task_submission_id) {
        this.task_submission_id = task_submission_id;
    }

    public int getLocation_id() {
        return location_id;
    }

    public void setLocation_id(int location_id) {
        this.location_id = location_id;
    }

    public String getTask_submission_date_and_time() {
        return task_submission_date_and_time;
    }

    public void setTask_submission_date_and_time(String task_submission_date_and_time) {
        this.task_submission_date_and_time = task_submission_date_and_time;
    }

    public String getTempAddlocationId() {
        return tempAddlocationId;
    }

    public void setTempAddlocationId(String tempAddlocationId) {
        this.tempAddlocationId = tempAddlocationId;
    }

    public String getSubmissionType() {
        return submissionType;
    }

    public void setSubmissionType(String submissionType) {
        this.submissionType = submissionType;
    }
}
