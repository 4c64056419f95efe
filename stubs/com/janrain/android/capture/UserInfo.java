package com.janrain.android.capture;

/**
 * Stand-in for the sign-in SDK's registration form values.
 */
public class UserInfo {
    String emailAddress;
    String password;
    String passwordConfirm;
    String displayName;
    String firstName;
    String lastName;
    boolean adult;

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPasswordConfirm(String passwordConfirm) {
        this.passwordConfirm = passwordConfirm;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setAdult(boolean adult) {
        this.adult = adult;
    }
}
