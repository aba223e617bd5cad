/*
 * Holds one answer to a question: its id, the question's id, solved state, creator, audit and
 * deletion markers, a parent flag, resolution text and creation date. Each has a plain getter and
 * setter.
 */
package com.gallavik.yn.app.model.bean;

import java.io.Serializable;

public class ReplyInfor implements Serializable {
	private String AnswerId;
	private String QuestionId;
	public String getAnswerId() {
		return AnswerId;
	}
	public void setAnswerId(String answerId) {
		AnswerId = answerId;
	}
	public String getQuestionId() {
		return QuestionId;
	}
	public void setQuestionId(String questionId) {
		QuestionId = questionId;
	}
	public String getIsSolved() {
		return IsSolved;
	}
	public void setIsSolved(String isSolved) {
		IsSolved = isSolved;
	}
	public String getCreateUserId() {
		return CreateUserId;
	}
	public void setCreateUserId(String createUserId) {
		CreateUserId = createUserId;
	}
	/**
	 * DeleteMark and IsAudit are ints that read 0 until set, so an unset record looks the same as
	 * one explicitly marked 0.
	 */
	public int getDeleteMark() {
		return DeleteMark;
	}
	public void setDeleteMark(int deleteMark) {
		DeleteMark = deleteMark;
	}
	public int getIsAudit() {
		return IsAudit;
	}
	public void setIsAudit(int isAudit) {
		IsAudit = isAudit;
	}
	/**
	 * parentId is a boolean, not an identifier, exposed through an is-style getter. It reads false
	 * until set.
	 */
	public boolean isParentId() {
		return parentId;
	}
	public void setParentId(boolean parentId) {
		this.parentId = parentId;
	}
	public String getResolution() {
		return Resolution;
	}
	public void setResolution(String resolution) {
		Resolution = resolution;
	}
	public String getCreateDate() {
		return CreateDate;
	}
	public void setCreateDate(String createDate) {
		CreateDate = createDate;
	}
	public String getCreateUserName() {
		return CreateUserName;
	}
	public void setCreateUserName(String createUserName) {
		CreateUserName = createUserName;
	}
	private String IsSolved;
	private String CreateUserId;
	private int DeleteMark;
	private int IsAudit;
	private boolean parentId;
	private String Resolution;
	private String CreateDate;
	private String CreateUserName;

}
