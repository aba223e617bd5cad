package com.gallavik.yn.app.model.bean;

/**
 * One condition of a list request; a list of them is sent as JSON in the form field ParameterJson
 * ({"ParamName", "ParamValue", "Operation": Equal, Like, RightLike or BeforeDay, "Logic": AND}).
 */
public class SearchParam {
    private String ParamName;
    private String ParamValue;
    private String Operation;
    private String Logic;

    public void setParamName(String paramName) {
        ParamName = paramName;
    }

    public void setParamValue(String paramValue) {
        ParamValue = paramValue;
    }

    public void setOperation(String operation) {
        Operation = operation;
    }

    public void setLogic(String logic) {
        Logic = logic;
    }
}
