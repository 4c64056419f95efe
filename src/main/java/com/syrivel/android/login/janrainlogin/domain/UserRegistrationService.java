package com.syrivel.android.login.janrainlogin.domain;

import com.janrain.android.capture.UserInfo;

/**
 * Service for the user to register
 *
 */
public interface UserRegistrationService {
    /**
     * Submit registration
     *
     * @param registrationListener listener to display when the user is registered successfully or not
     * @param userInformation      the user's information
     * @return token to be able to cancel a request
     */
    CancelToken submit(RegistrationListener registrationListener, UserInfo userInformation);
}
