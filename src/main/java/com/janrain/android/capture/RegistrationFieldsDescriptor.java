/*
 * Holds six mutable field names, for email, password, password confirmation, display name, last
 * name and first name. The constructor sets all six together, and each setter can later replace
 * one of them on its own. Values are stored exactly as given, including null, with no checks.
 */
package com.janrain.android.capture;

public class RegistrationFieldsDescriptor {
    /**
     * Each field holds the name of a field, not a user's value; its getter returns whatever was
     * last set, possibly null.
     */
    private String emailAddressFieldName;
    private String passwordFieldName;
    private String passwordConfirmFieldName;
    private String displayNameFieldName;
    private String lastNameFieldName;
    private String firstNameFieldName;

    /**
     * Argument order matters because all six parameters are Strings: swapping two still compiles
     * but quietly pairs a name with the wrong role.
     */
    public RegistrationFieldsDescriptor(String emailAddressFieldName,
                                        String passwordFieldName,
                                        String passwordConfirmFieldName,
                                        String displayNameFieldName,
                                        String lastNameFieldName,
                                        String firstNameFieldName) {
        this.emailAddressFieldName = emailAddressFieldName;
        this.passwordFieldName = passwordFieldName;
        this.passwordConfirmFieldName = passwordConfirmFieldName;
        this.displayNameFieldName = displayNameFieldName;
        this.lastNameFieldName = lastNameFieldName;
        this.firstNameFieldName = firstNameFieldName;
    }

    public String getEmailAddressFieldName() {
        return emailAddressFieldName;
    }

    /**
     * Replaces only this name; the other five keep their values.
     */
    public void setEmailAddressFieldName(String emailAddressFieldName) {
        this.emailAddressFieldName = emailAddressFieldName;
    }

    public String getPasswordFieldName() {
        return passwordFieldName;
    }

    public void setPasswordFieldName(String passwordFieldName) {
        this.passwordFieldName = passwordFieldName;
    }

    /**
     * Kept apart from the password field name, and nothing here requires the two to differ.
     */
    public String getPasswordConfirmFieldName() {
        return passwordConfirmFieldName;
    }

    public void setPasswordConfirmFieldName(String passwordConfirmFieldName) {
        this.passwordConfirmFieldName = passwordConfirmFieldName;
    }

    public String getDisplayNameFieldName() {
        return displayNameFieldName;
    }

    public void setDisplayNameFieldName(String displayNameFieldName) {
        this.displayNameFieldName = displayNameFieldName;
    }

    public String getLastNameFieldName() {
        return lastNameFieldName;
    }

    public void setLastNameFieldName(String lastNameFieldName) {
        this.lastNameFieldName = lastNameFieldName;
    }

    public String getFirstNameFieldName() {
        return firstNameFieldName;
    }

    public void setFirstNameFieldName(String firstNameFieldName) {
        this.firstNameFieldName = firstNameFieldName;
    }
}
