/*
 * Holds one question as plain mutable state: every field has package access and most have a getter
 * and setter that read or overwrite it directly, with no checks or conversion. A value read back
 * is the last one set, or the Java default until then: null for each String, 0 for each int. The
 * two list fields instead start as empty ArrayLists, so their getters return a list, not null,
 * unless a setter is passed null.
 */
package com.ixnorex.georep.model;

import java.util.ArrayList;

public class Question {
	/**
	 * The question strings are independent of each other: setting one never changes question_text
	 * or any other text field.
	 */
	String question;
	String QuestionNum;
	String Questionspin;
	String QuestionRadio;
	String QuestionMulti;
	String Answer_Match;
	/**
	 * These task id ints are separate from task_id and task_question_id below, and each keeps 0
	 * until its own setter runs.
	 */
	int Taskid;
	int TaskidNum;
	int TaskidSpin;
	int TaskidMark;
	int TaskidMulti;
	int TaskidPhoto;int task_question_id;
	String question_text;
	String type_of_answer;int task_id;int location_id;
	/**
	 * Starts empty rather than null, so callers can add options without first calling setOptions.
	 */
	ArrayList<String> options = new ArrayList<String>();
	/**
	 * Order keeps its capital name, and setOrder writes this.Order because the parameter differs
	 * from it only in case.
	 */
	int option; int Order;ArrayList<Integer> DependentList=new ArrayList<Integer>(); 
	int task_submission_id;
	String answer; String anwer_details;
	
	/**
	 * Compulsory status is kept as text, not a boolean, and is returned exactly as stored.
	 */
	String compulsory;int alternate_dependent;
	
	String tempAddlocationId;
	
	  String submissionType;
	
	
	int task_qusetion_group_id;
	
	
	
	 
	 
	 
	 public int getTask_qusetion_group_id() {
		return task_qusetion_group_id;
	}


	public void setTask_qusetion_group_id(int task_qusetion_group_id) {
		this.task_qusetion_group_id = task_qusetion_group_id;
	}
	
	
	 /**  
     * Getting compulsory status
     * **/  
	 
	public String getCompulsory() {
		return compulsory;
	}


	public void setCompulsory(String compulsory) {
		this.compulsory = compulsory;
	}


	
	 /**  
     * Getting Location id
     * **/   
	 
 
	public int getLocation_id() {
		return location_id;
	}


	public void setLocation_id(int location_id) {
		this.location_id = location_id;
	}	
	
	
	 /**  
     * Getting task submission id
     * **/  
	
	public int getTask_submission_id() {
		return task_submission_id;
	}
	
	public void setTask_submission_id(int task_submission_id) {
		this.task_submission_id = task_submission_id;
	}


	 /**  
     * Getting questions answer
     * **/  
	 
	public String getAnswer() {
		return answer;
	}


	public void setAnswer(String answer) {
		this.answer = answer;
	}

	
	 /**  
     * Getting questions task id
     * **/  

	public int getTask_id() {
		return task_id;
	}
	
	
	public void setTask_id(int task_id) {
		this.task_id = task_id;
	}
	
	
	public int getOption() {
		return option;
	}

	public void setOption(int option) {
		this.option = option;
	}
	
	
	public int getOrder() {
		return Order;
	}
	public void setOrder(int  order) {
		this.Order = order;
	}	
	
			
	/**
	 * Stores the caller's list itself, so later changes to that list show through
	 * getDependentList.
	 */
	public void setDependentList(ArrayList<Integer> dependentlist) {
		this.DependentList = dependentlist;
	}	
	
	
	/**
	 * Returns the held list, not a copy, so adding to or clearing it changes this question's
	 * dependents.
	 */
	public ArrayList<Integer> getDependentList() {
		return DependentList;
	}
	 
		
	/**  
     * Getting options details
     * **/  
	

	public String getAnwer_details() {
		return anwer_details;
	}


	public void setAnwer_details(String anwer_details) {
		this.anwer_details = anwer_details;
	}
	

	public ArrayList<String> getOptions() {
		return options;
	}


	/**
	 * Keeps the given reference, so passing null makes getOptions return null afterwards.
	 */
	public void setOptions(ArrayList<String> options) {
		this.options = options;
	}
	
	
	/**  
     * Getting type of answer
     * **/  
	
	public String getType_of_answer() {
		return type_of_answer;
	}


	public void setType_of_answer(String type_of_answer) {
		this.type_of_answer = type_of_answer;
	}
	
	
	/**  
     * Getting question text
     * **/  
	
	public String getQuestion_text() {
		return question_text;
	}


	public void setQuestion_text(String question_text) {
		this.question_text = question_text;
	}


	/**  
     * Getting task question id
     * **/  
	
	public int getTask_question_id() {
		return task_question_id;
	}


	public void setTask_question_id(int task_question_id) {
		this.task_question_id = task_question_id;
	}
	
	
	/**  
     * Getting question
     * **/  
	
	public String getQuestion() {
		return question;
	}
	public void setQuestion(String question) {
		this.question = question;
	}
	public String getQuestionNum() {
		return QuestionNum;
	}
	/**
	 * No this prefix is needed because the field QuestionNum and the parameter questionNum differ
	 * in case, and the same holds for the setters below.
	 */
	public void setQuestionNum(String questionNum) {
		QuestionNum = questionNum;
	}
	public String getQuestionspin() {
		return Questionspin;
	}
	public void setQuestionspin(String questionspin) {
		Questionspin = questionspin;
	}
	public String getQuestionRadio() {
		return QuestionRadio;
	}
	public void setQuestionRadio(String questionRadio) {
		QuestionRadio = questionRadio;
	}
	public String getQuestionMulti() {
		return QuestionMulti;
	}
	public void setQuestionMulti(String questionMulti) {
		QuestionMulti = questionMulti;
	}
	public int getTaskid() {
		return Taskid;
	}
	public void setTaskid(int taskid) {
		Taskid = taskid;
	}
	
	public String getAnswer_Match() {
		return Answer_Match;
	}
	public void setAnswer_Match(String answer_Match) {
		this.Answer_Match = answer_Match;
	}
	
	public int getTaskidNum() {
		return TaskidNum;
	}
	public void setTaskidNum(int taskidNum) {
		TaskidNum = taskidNum;
	}
	public int getTaskidSpin() {
		return TaskidSpin;
	}
	public void setTaskidSpin(int taskidSpin) {
		TaskidSpin = taskidSpin;
	}
	public int getTaskidMark() {
		return TaskidMark;
	}
	public void setTaskidMark(int taskidMark) {
		TaskidMark = taskidMark;
	}
	public int getTaskidPhoto() {
		return TaskidPhoto;
	}
	public void setTaskidPhoto(int taskidPhoto) {
		TaskidPhoto = taskidPhoto;
	}
	
	
	 /**  
     * Getting Alternate_dependents
     * **/  
	
	public int getAlternate_dependent() {
		return alternate_dependent;
	}


	public void setAlternate_dependent(int alternate_dependent) {
		this.alternate_dependent = alternate_dependent;
	}
	
	
	 /**  
     * Getting Additional location Task id
     * **/
	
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
	
	
	/**
	 * Declared late in the class but stored like the others: it has package access and stays null
	 * until setQuestion_tag runs.
	 */
	String question_tag;

	public String getQuestion_tag() {
		return question_tag;
	}

	public void setQuestion_tag(String question_tag) {
		this.question_tag = question_tag;
	}
	
	
	

}
