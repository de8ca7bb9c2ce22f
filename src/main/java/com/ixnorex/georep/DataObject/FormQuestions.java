/*
 * Holds one form field row as read from or written to FormQuestionsModel, with no validation or
 * conversion, so each field keeps the value set last. form_id and client_id are ints and read 0
 * when never set, while every other field, form_multipleid and form_detail_id included, is a
 * String and stays null until set.
 */
package com.ixnorex.georep.DataObject;

/**
 * Plain holder for one form field row of FormQuestionsModel.
 */
public class FormQuestions {
    int form_id;
    String form_multipleid;
    String form_detail_id;
    int client_id;
    String answer_label;
    String form_multiple_value;
    String form_answertype;
    String form_answertext;
    String form_fieldlabel;
    /**
     * answer is kept apart from form_answertext, and nothing in this class copies one into the
     * other, so a caller must set the one it later reads.
     */
    String answer;
    /**
     * compulsory is a String, not a boolean, and this class gives no meaning to its text, so any
     * test of it belongs to the caller.
     */
    String compulsory;
    String question_tag;

    public int getForm_id() {
        return form_id;
    }

    public void setForm_id(int form_id) {
        this.form_id = form_id;
    }

    public String getForm_multipleid() {
        return form_multipleid;
    }

    public void setForm_multipleid(String form_multipleid) {
        this.form_multipleid = form_multipleid;
    }

    public String getForm_detail_id() {
        return form_detail_id;
    }

    public void setForm_detail_id(String form_detail_id) {
        this.form_detail_id = form_detail_id;
    }

    public int getClient_id() {
        return client_id;
    }

    public void setClient_id(int client_id) {
        this.client_id = client_id;
    }

    public String getAnswer_label() {
        return answer_label;
    }

    public void setAnswer_label(String answer_label) {
        this.answer_label = answer_label;
    }

    public String getForm_multiple_value() {
        return form_multiple_value;
    }

    public void setForm_multiple_value(String form_multiple_value) {
        this.form_multiple_value = form_multiple_value;
    }

    public String getForm_answertype() {
        return form_answertype;
    }

    public void setForm_answertype(String form_answertype) {
        this.form_answertype = form_answertype;
    }

    public String getForm_answertext() {
        return form_answertext;
    }

    public void setForm_answertext(String form_answertext) {
        this.form_answertext = form_answertext;
    }

    public String getForm_fieldlabel() {
        return form_fieldlabel;
    }

    public void setForm_fieldlabel(String form_fieldlabel) {
        this.form_fieldlabel = form_fieldlabel;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getCompulsory() {
        return compulsory;
    }

    public void setCompulsory(String compulsory) {
        this.compulsory = compulsory;
    }

    public String getQuestion_tag() {
        return question_tag;
    }

    public void setQuestion_tag(String question_tag) {
        this.question_tag = question_tag;
    }
}
