/*
 * Three tests share one Question builder that fills every compared column. It derives option and
 * alternate dependent from the id (id plus 100 and id plus 200), so a row's fields can be traced
 * back to it. The first two tests use a four-question seed whose ids, task ids, orders and groups
 * overlap in value. The third drives the add-location sync table through inserts, reads by task
 * and by submission type, a bulk retag to a new location id and a cancel by submission id.
 * Assertions compare lists of question ids, so the order each read returns is checked too.
 */
package com.ixnorex.georep.model;

import android.content.Context;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Question rows stored and read back through TaskQuestionsModel (a task's questions, found by
 * task, order, group and id) and AddLocationTaskQuestionsSyncTable (answers of an add-location
 * visit waiting for their sync).
 */
@RunWith(RobolectricTestRunner.class)
public class TaskQuestionTablesTest {

    private static Question question(int id, int taskId, String text, int group, int order) {
        Question q = new Question();
        q.setTask_question_id(id);
        q.setTask_id(taskId);
        q.setQuestion_text(text);
        q.setType_of_answer("yes_no");
        q.setAnswer("");
        q.setCompulsory("1");
        q.setTask_qusetion_group_id(group);
        q.setAnwer_details("no");
        q.setOption(id + 100);
        q.setOrder(order);
        q.setAlternate_dependent(id + 200);
        q.setQuestion_tag("tag" + id);
        return q;
    }

    private static List<Integer> ids(List<Question> questions) {
        List<Integer> ids = new ArrayList<>();
        for (Question q : questions) {
            ids.add(q.getTask_question_id());
        }
        return ids;
    }

    private static List<Integer> ids(Integer... ids) {
        List<Integer> list = new ArrayList<>();
        for (Integer id : ids) {
            list.add(id);
        }
        return list;
    }

    /**
     * Joins all twelve compared fields with slashes; an empty answer shows as '//'.
     */
    private static String describe(Question q) {
        return q.getTask_question_id() + "/" + q.getTask_id() + "/" + q.getQuestion_text() + "/"
                + q.getType_of_answer() + "/" + q.getAnswer() + "/" + q.getCompulsory() + "/"
                + q.getTask_qusetion_group_id() + "/" + q.getAnwer_details() + "/" + q.getOption() + "/"
                + q.getOrder() + "/" + q.getAlternate_dependent() + "/" + q.getQuestion_tag();
    }

    /** Question ids deliberately differ from task ids and orders, so a filter on the wrong column finds other rows. */
    private TaskQuestionsModel seededQuestions() {
        TaskQuestionsModel model = new TaskQuestionsModel(RuntimeEnvironment.getApplication());
        model.insert_task_question(question(11, 3, "Shelf clean?", 1, 2));
        // Its id 3 is the task id of the other three rows.
        model.insert_task_question(question(3, 5, "Stock counted?", 1, 1));
        model.insert_task_question(question(12, 3, "Price shown?", 1, 1));
        model.insert_task_question(question(13, 3, "Photo of stand", 2, 3));
        return model;
    }

    @Test
    public void taskQuestionsAreStoredUpdatedAndDeletedById() {
        TaskQuestionsModel model = seededQuestions();

        // Rows come back in insert order, not id order: 11 before 3.
        assertEquals(ids(11, 3, 12, 13), ids(model.getAllQuestions()));
        // Arguments are task id, then question id. Option 112 and alternate dependent 212 are
        // question 12's id plus 100 and plus 200.
        assertEquals("12/3/Price shown?/yes_no//1/1/no/112/1/212/tag12", describe(model.getQuestionById(3, 12)));
        // Question 12 under task 5 gives null, so both ids must match.
        assertNull(model.getQuestionById(5, 12));

        Question answered = question(12, 3, "Price shown?", 1, 1);
        answered.setAnswer("yes");
        // Updated by question id 12; question 11 shares the task and keeps its empty answer.
        model.update_task_question(answered, 12);
        assertEquals("yes", model.getQuestionById(3, 12).getAnswer());
        assertEquals("", model.getQuestionById(3, 11).getAnswer());

        assertTrue(model.isTaskQuestionExist(12));
        model.deleteRow(12);
        assertFalse(model.isTaskQuestionExist(12));
        // The remaining three keep their insert order after 12 is deleted.
        assertEquals(ids(11, 3, 13), ids(model.getAllQuestions()));
    }

    @Test
    public void taskQuestionsAreFoundByTaskOrderAndGroup() {
        TaskQuestionsModel model = seededQuestions();

        // Task 3's questions come back as 11, 12, 13, in insert order, not by their order values
        // (2, 1, 3).
        assertEquals(ids(11, 12, 13), ids(model.getQuestionByTaskId(3)));
        // The argument 1 matches the order column: questions 3 and 12 both have order 1, though
        // they sit under tasks 5 and 3.
        assertEquals(ids(3, 12), ids(model.getOrderByTaskId(1)));
        // Task 3 with order 2 is only question 11.
        assertEquals(ids(11), ids(model.getQuestionId(3, 2)));
        // After the call the static field holds 2. Being static, it is shared by every
        // TaskQuestionsModel, and a later call can overwrite it.
        assertEquals(2, TaskQuestionsModel.order);
        // Group 1 of task 3 is questions 11 and 12. They come back as 12 then 11, which matches
        // their order values 1 and 2 and differs from insert order.
        assertEquals(ids(12, 11), ids(model.getQuestionByGroupId(1, 3)));
        // Question 13 is the only question of task 3 in group 2.
        assertEquals(ids(13), ids(model.getQuestionByGId(3, 13)));

        // getTermValues uses the handle as it is: its caller opens it and closes the cursor.
        model.OpenDataBase();
        Cursor terms = model.getTermValues(1, 3);
        // The count 2 matches the two group-1 questions of task 3 found by getQuestionByGroupId
        // above.
        assertEquals(2, terms.getCount());
        terms.close();
        model.CloseDataBase();
    }

    private static Question syncQuestion(int id, int taskId, int submissionId, String tempId, String type) {
        Question q = question(id, taskId, "Q" + id, 0, 0);
        q.setTask_submission_id(submissionId);
        q.setLocation_id(4);
        q.setTempAddlocationId(tempId);
        q.setSubmissionType(type);
        return q;
    }

    @Test
    public void addLocationAnswersAreTaggedWithTheNewLocationAndCancelledBySubmission() {
        Context app = RuntimeEnvironment.getApplication();
        AddLocationTaskQuestionsSyncTable table = new AddLocationTaskQuestionsSyncTable(app);
        table.insert_add_loc_task_sync_question(syncQuestion(1, 3, 20, "41", "offline_submission"));
        table.insert_add_loc_task_sync_question(syncQuestion(2, 3, 21, "not_done", "online_submission"));
        table.insert_add_loc_task_sync_question(syncQuestion(5, 8, 21, "not_done", "online_submission"));

        assertEquals(ids(1, 2), ids(table.getQuestionByTaskIdInSync(3)));
        Question stored = table.getQuestionByTaskIdInSync(8).get(0);
        // The builder's question tag 'tag5' reads back as null, so this table does not keep that
        // column. Group and order are 0, as built.
        assertEquals("5/8/Q5/yes_no//1/0/no/105/0/0/null", describe(stored));
        // Submission id and location id are stored too, though describe() leaves them out.
        assertEquals("21/4", stored.getTask_submission_id() + "/" + stored.getLocation_id());
        // Rows 2 and 5 differ from row 1 in both temp id ('not_done' against '41') and submission
        // type, and only they are returned.
        assertEquals(ids(2, 5), ids(table.getQuestionBySubmissionTypeSync()));

        // Rows 2 and 5, the two still marked 'not_done', get 42 as their add-location id; row 1
        // keeps '41'.
        table.updateTable(42);
        assertEquals(ids(2, 5), ids(table.getQuestionByAddLocationID(42)));
        // The int 42 is read back as the string '42'.
        assertEquals("42", table.getQuestionByAddLocationID(42).get(0).getTempAddlocationId());
        assertEquals(ids(1), ids(table.getQuestionByAddLocationID(41)));
        // Rows 2 and 5 are still online submissions, so this empty result shows the read depends
        // on the temp id that updateTable changed.
        assertTrue(table.getQuestionBySubmissionTypeSync().isEmpty());

        // Cancelling submission 21 removes rows 2 and 5 across tasks 3 and 8, while row 1 of
        // submission 20 stays.
        table.cancelAddLocTaskSyncQuestions(21);
        assertEquals(ids(1), ids(table.getAllAddLocTaskQuestionsSyncTable()));
    }
}
