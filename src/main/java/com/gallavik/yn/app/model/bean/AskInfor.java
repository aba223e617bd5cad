/*
 * Carries one question as Gson parses it; apart from areacode, each field is matched only by its
 * exact, case-sensitive name, so a key such as "questionId" would leave QuestionId null.
 */
package com.gallavik.yn.app.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A question put to the experts (YN_Question).
 */
public class AskInfor implements Serializable {
    private String QuestionId;
    private String QuestionTitle;
    private String Qmiaoshu;
    private String QImage;
    private String QuestionType;
    /**
     * Accepts "areacode" or "Areacode" and is written back as "areacode".
     */
    @SerializedName(value = "areacode", alternate = {"Areacode"})
    private String areacode;
    /**
     * Dates and every other value stay the raw strings of the JSON; nothing here parses them.
     */
    private String CreateDate;
    private String CreateUserName;

    public String getQuestionId() {
        return QuestionId;
    }

    public String getQuestionTitle() {
        return QuestionTitle;
    }

    public String getQmiaoshu() {
        return Qmiaoshu;
    }

    public String getQImage() {
        return QImage;
    }

    public String getQuestionType() {
        return QuestionType;
    }

    public String getAreacode() {
        return areacode;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public String getCreateUserName() {
        return CreateUserName;
    }
}
