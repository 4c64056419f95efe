package com.syrivel.android.login.infrastructure;

import com.syrivel.android.login.domain.LoginValidator;

public class LoginValidatorFactory {
    public LoginValidator createLoginValidator(String login, String password, AbstractLegacyWebRequestValidatorListener listener) {
        return new WebServiceLoginValidator(login, password, listener);
    }
}
