package com.gallavik.yn.app.model.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The code/message answer of the submit, delete and check requests.
 */
public class LoginResultInfor {
    @SerializedName(value = "message", alternate = {"Message"})
    private String message;

    public String getMessage() {
        return message;
    }
}
